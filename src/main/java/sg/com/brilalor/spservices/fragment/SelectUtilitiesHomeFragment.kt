/*
 * Shows a scrollable screen with two lists of premises, the user's own utilities and shared
 * utilities, from which one premise can be picked. An integer selection type is read from the
 * fragment arguments in onViewCreated and passed to the view model in onViewModelInitialized,
 * before observing starts. A value of 2 keeps only pledged premises in both lists and swaps the
 * empty-state texts. Each list callback either shows an empty state and clears its list, or hides
 * those texts and passes the items on. A tap selects the premise in the view model and then
 * notifies itemSelectedListener.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.NestedScrollViewBinding
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel
import app.util.ViewUtils

@AndroidEntryPoint
class SelectUtilitiesHomeFragment :
    Hilt_SelectUtilitiesHomeFragment<NestedScrollViewBinding>() {
    /**
     * Stays 0 when no argument is set; in this class only the value 2 changes behaviour.
     */
    private var selectionType: Int = 0

    /**
     * Returns the superclass value unchanged.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras

    // The attach flag is ignored; the view is never attached to the parent here.
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> NestedScrollViewBinding =
        { inflater, group, _ -> NestedScrollViewBinding.inflate(inflater, group, false) }

    override fun onItemClick(premise: SharedPremiseModel) {
        viewModel.selectPremise(premise)
        itemSelectedListener?.onSelected()
    }

    override fun onMyUtilitiesReceived(list: List<SharedPremiseModel>) {
        // Selection type 2 only shows pledged premises
        val items = if (selectionType == 2) {
            list.filter { it.isPledged }
        } else {
            list
        }
        // The list is never null here, so this only checks for empty; with type 2 and only
        // unpledged premises, items is empty and the empty state shows.
        if (items.isNullOrEmpty()) {
            ViewUtils.setVisible(binding.layoutMyUtilities.textViewNoUtilities, true)
            // The link action shows only when viewModel.isNotOwner() is true, while the
            // no-utilities text always shows.
            ViewUtils.setVisible(binding.layoutMyUtilities.textViewLinkUtilities, viewModel.isNotOwner())
            // A new empty list is passed so any earlier rows are cleared.
            updateMyUtilities(ArrayList())
        } else {
            ViewUtils.setVisible(binding.layoutMyUtilities.textViewLinkUtilities, false)
            ViewUtils.setVisible(binding.layoutMyUtilities.textViewNoUtilities, false)
            // Passes false as the second argument, whereas the empty branch uses the default.
            updateMyUtilities(items, false)
        }
    }

    override fun onSharedUtilitiesReceived(list: List<SharedPremiseModel>) {
        // Selection type 2 only shows pledged premises
        val items = if (selectionType == 2) {
            list.filter { it.isPledged }
        } else {
            list
        }
        if (items.isNullOrEmpty()) {
            ViewUtils.setVisible(binding.layoutSharedUtilities.textViewNoSharedUtilities, true)
            // Unlike the link action, the invite action shows whenever the shared list is empty.
            ViewUtils.setVisible(
                binding.layoutSharedUtilities.textViewInviteAction,
                true
            )
            updateSharedUtilities(ArrayList())
        } else {
            ViewUtils.setVisible(binding.layoutSharedUtilities.textViewNoSharedUtilities, false)
            ViewUtils.setVisible(
                binding.layoutSharedUtilities.textViewInviteAction,
                false
            )
            updateSharedUtilities(items, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read first so the text changes below and the later view model setup see the argument; a
        // missing bundle or key gives 0.
        selectionType = arguments?.getInt(ARG_SELECTION_TYPE) ?: 0
        // The recycler views are handed to base-class fields before super.onViewCreated runs.
        myRecyclerView = binding.layoutMyUtilities.recyclerView
        sharedRecyclerView = binding.layoutSharedUtilities.recyclerView

        binding.layoutMyUtilities.textViewLinkUtilities.setOnClickListener {
            baseActivity?.navigateTo(Label(ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY))
        }
        // This listener is replaced each time setUpInviteListener runs.
        binding.layoutSharedUtilities.textViewInviteAction.setOnClickListener {
            viewModel.navigateToFaq()
        }

        if(selectionType == 2){
            binding.layoutSharedUtilities.textViewNoSharedUtilities.setText(R.string.text_empty_shared_utilities_tc)
            binding.layoutMyUtilities.textViewNoUtilities.setText(R.string.text_empty_shared_utilities_tc)
        }

        // The shared container is made visible for every selection type.
        ViewUtils.setVisible(binding.layoutSharedUtilities.containerSharedUtilities, true)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Mode and default premise are set before observing starts, so the first results use this
        // selection type.
        viewModel.setSelectionMode(selectionType)
        viewModel.selectDefaultPremise(selectionType)
        viewModel.startObserving()

        viewModel.selectedPremiseLiveData.observe(viewLifecycleOwner) {
            // A null value or null premise is ignored; the second element is passed on unchanged.
            it?.first?.let { premise -> setSelectedPremise(premise, it.second) }
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            setUpInviteListener(it)
        }
    }

    /**
     * Each call replaces the label, content description and click listener together, so they
     * always match; it runs on every value the loading LiveData emits.
     */
    private fun setUpInviteListener(isFeatureOn: Boolean) {
        if(isFeatureOn) {
            binding.layoutSharedUtilities.textViewInviteAction.text = (getString(R.string.manage))
            binding.layoutSharedUtilities.textViewInviteAction.contentDescription = getString(R.string.manage_shared_accounts)
            binding.layoutSharedUtilities.textViewInviteAction.setOnClickListener {
                viewModel.navigateToSharingHome()
            }
        }else
            {
                binding.layoutSharedUtilities.textViewInviteAction.text = (getString(R.string.invite))
            binding.layoutSharedUtilities.textViewInviteAction.contentDescription = getString(R.string.shared_accounts_search_by_account)
                binding.layoutSharedUtilities.textViewInviteAction.setOnClickListener {
                    viewModel.navigateToFaq()
                }

            }
    }

    /**
     * Set by the host; when null, a tap only updates the view model.
     */
    var itemSelectedListener: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        fun onSelected()
    }

    companion object {
        const val ARG_SELECTION_TYPE = "arg_selection_type"

        /**
         * Fragment arguments survive recreation, so the selection type is restored without extra
         * saved state.
         */
        fun newInstance(selectionType: Int): SelectUtilitiesHomeFragment {
            val fragment = SelectUtilitiesHomeFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_SELECTION_TYPE, selectionType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
