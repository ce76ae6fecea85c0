/*
 * Shows the user's own premises and shared premises as two lists for choosing which utilities to
 * pay, and reports the choice through callbacks given at creation. newInstance keeps the two
 * callbacks in fields and puts the selected premise id and owner flag in the arguments bundle.
 * onViewCreated copies those arguments into the view model's selected-premise LiveData, and
 * onViewModelInitialized observes that LiveData to mark the selection. Each incoming premise list
 * shows or hides its section and passes only active entries on. A tap on a list item is resolved
 * to a full premise through the view model before the callback runs.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SelectUtilitiesPayTabBinding
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Hilt injects this fragment through the generated base class it extends, which also supplies
 * binding, viewModel and the list-update methods used below.
 */
@AndroidEntryPoint
class SelectUtilitiesPayTabFragment : Hilt_SelectUtilitiesPayTabFragment<SelectUtilitiesPayTabBinding>() {

    companion object {
        private const val ARG_PREMISE_ID = "arg_premise_id"
        private const val ARG_PREMISE_OWNER = "arg_premise_owner"

        /**
         * A null isOwner is stored as false, so the bundle always holds a boolean owner flag. The
         * callbacks are not put in the bundle and live only on this instance.
         */
        fun newInstance(
            selectedPremiseId: String?,
            isOwner: Boolean?,
            onPremiseSelected: (PremiseResponseModel) -> Unit,
            onOtherSelected: () -> Unit
        ) = SelectUtilitiesPayTabFragment().apply {
            this.onPremiseSelected = onPremiseSelected
            this.onOtherSelected = onOtherSelected
            arguments = bundleOf(ARG_PREMISE_ID to selectedPremiseId).also {
                it.putBoolean(ARG_PREMISE_OWNER, isOwner ?: false)
            }
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * Invoked when the user taps the other-premises text.
     */
    private var onOtherSelected: (() -> Unit)? = null
    /**
     * Receives the full premise that matches a tapped list item.
     */
    private var onPremiseSelected: ((PremiseResponseModel) -> Unit)? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelectUtilitiesPayTabBinding
        get() = { inflater, group, _ ->
            val view = inflater.inflate(R.layout.fragment_select_utilities_pay_tab, group, false)
            // Tracks the id being looked up so a missing view can be reported by name
            var id = R.id.dividerSharedUtilities
            val result = run bind@{
                // A missing view ends the block with null at that lookup, so every later view is
                // skipped and the exception below names this first missing one.
                val dividerSharedUtilities = ViewBindings.findChildViewById<View>(view, R.id.dividerSharedUtilities)
                    ?: return@bind null
                id = R.id.dividerUtilities
                val dividerUtilities = ViewBindings.findChildViewById<View>(view, R.id.dividerUtilities)
                    ?: return@bind null
                id = R.id.imageViewIcon
                val imageViewIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewIcon)
                    ?: return@bind null
                id = R.id.recyclerViewMyUtilities
                val recyclerViewMyUtilities =
                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewMyUtilities)
                        ?: return@bind null
                id = R.id.recyclerViewSharedUtilities
                val recyclerViewSharedUtilities =
                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewSharedUtilities)
                        ?: return@bind null
                id = R.id.textViewOtherPremises
                val textViewOtherPremises =
                    ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewOtherPremises)
                        ?: return@bind null
                id = R.id.textViewOthers
                val textViewOthers = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewOthers)
                    ?: return@bind null
                id = R.id.textViewShared
                val textViewShared = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewShared)
                    ?: return@bind null
                id = R.id.textViewUtilities
                val textViewUtilities = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewUtilities)
                    ?: return@bind null
                // The root view is cast to NestedScrollView, so the layout's top-level element
                // must be that type or this cast throws.
                SelectUtilitiesPayTabBinding(
                    view as NestedScrollView,
                    dividerSharedUtilities,
                    dividerUtilities,
                    imageViewIcon,
                    recyclerViewMyUtilities,
                    recyclerViewSharedUtilities,
                    textViewOtherPremises,
                    textViewOthers,
                    textViewShared,
                    textViewUtilities
                )
            }
            result ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
        }

    override fun onItemClick(premise: SharedPremiseModel) {
        // Only the clicked item's premise id is used. If the view model finds no premise for that
        // id, the tap is ignored.
        viewModel.findPremiseById(premise.premiseId)?.let { onPremiseSelected?.invoke(it) }
    }

    override fun onMyUtilitiesReceived(utilities: List<SharedPremiseModel>) {
        // An empty list hides the heading, list and divider and still hands an empty list to the
        // update method. Otherwise inactive entries are dropped, so a list of three inactive
        // premises shows the section with no rows.
        if (utilities.isNullOrEmpty()) {
            binding.textViewUtilities.setVisible(false)
            binding.recyclerViewMyUtilities.setVisible(false)
            binding.dividerUtilities.setVisible(false)
            updateMyUtilities(ArrayList())
        } else {
            binding.textViewUtilities.setVisible(true)
            binding.recyclerViewMyUtilities.setVisible(true)
            binding.dividerUtilities.setVisible(true)
            updateMyUtilities(utilities.filter { it.active }, false)
        }
    }

    override fun onSharedUtilitiesReceived(utilities: List<SharedPremiseModel>) {
        // Follows the same rules as the own-premises section, applied to the shared section's
        // heading, list and divider.
        if (utilities.isNullOrEmpty()) {
            binding.textViewShared.setVisible(false)
            binding.recyclerViewSharedUtilities.setVisible(false)
            binding.dividerSharedUtilities.setVisible(false)
            updateSharedUtilities(ArrayList())
        } else {
            binding.textViewShared.setVisible(true)
            binding.recyclerViewSharedUtilities.setVisible(true)
            binding.dividerSharedUtilities.setVisible(true)
            updateSharedUtilities(utilities.filter { it.active }, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both recycler views are assigned before super.onViewCreated, so they are already set
        // when the base class's onViewCreated runs.
        myRecyclerView = binding.recyclerViewMyUtilities
        sharedRecyclerView = binding.recyclerViewSharedUtilities
        super.onViewCreated(view, savedInstanceState)
        val selectedPremiseId = arguments?.getString(ARG_PREMISE_ID)
        // getBoolean returns false when the key is absent, and the elvis operator covers a
        // fragment with no arguments.
        val isOwner = arguments?.getBoolean(ARG_PREMISE_OWNER) ?: false
        viewModel.selectedPremiseLiveData.value = selectedPremiseId to isOwner
        // The icon is shown only when no premise id was passed in, meaning the id is null or
        // empty.
        binding.imageViewIcon.setVisible(selectedPremiseId.orEmpty().isEmpty())
        binding.textViewOtherPremises.setOnClick {
            onOtherSelected?.invoke()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.startObserving()
        // Nothing is marked while the pair or its id is null. Otherwise the id and owner flag go
        // to setSelectedPremise.
        viewModel.selectedPremiseLiveData.observe(viewLifecycleOwner) { result ->
            result?.first?.let { setSelectedPremise(it, result.second) }
        }
    }

}
