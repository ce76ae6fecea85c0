/*
 * Shows two premise lists, the user's own utilities and shared ones, plus a tab navigator. The
 * lists are filtered by a selection type read from the arguments. Clicking an item selects it in
 * an activity-scoped ManageSharedUtilitiesViewModel and notifies `itemSelectedListener`.
 * `onCreateView` builds the binding by hand, and `onViewCreated` hands the recycler views and
 * containers to base-class fields before calling super. `onViewModelInitialized` configures the
 * view model with the selection type and observes the selected premise and loading state. Because
 * `selectionType` is set in `onViewCreated`, the filtering callbacks and `setSelectionMode` depend
 * on that running first.
 */
package sg.com.brilalor.spservices.fragment

import app.analytics.ScreenRoutes
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import databinding.SelectPremiseBinding
import app.databinding.UtilitiesBinding
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.viewmodel.ManageSharedUtilitiesViewModel
import sg.com.brilalor.spservices.widget.TabNavigator

@AndroidEntryPoint
class SelectUtilitiesFragment : Hilt_SelectUtilitiesFragment() {
    companion object {
        const val ARG_SELECTION_TYPE = "arg_selection_type"

        fun newInstance(selectionType: Int): SelectUtilitiesFragment =
            SelectUtilitiesFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SELECTION_TYPE, selectionType)
                }
            }
    }

    /**
     * Scoped to the activity, so the selection made here is visible to other fragments using the
     * same activity's view model.
     */
    override val viewModel: ManageSharedUtilitiesViewModel by activityViewModels()

    override val containerLayoutId: Int = R.layout.fragment_select_premise

    /**
     * 0 shows every premise, 1 keeps only `isPpms` premises, and 2 keeps only `isPledged` ones.
     */
    private var selectionType: Int = 0

    var itemSelectedListener: OnItemSelectedListener? = null

    private lateinit var binding: SelectPremiseBinding

    interface OnItemSelectedListener {
        fun onSelected()
    }

    /**
     * Replaces the shared-list primary text and its click target set in `onViewCreated`: true
     * leads to the sharing home, false to the FAQ.
     */
    private fun setUpInviteListener(accepted: Boolean) {
        if (accepted) {
            binding.sharedUtilities.textPrimary.text = getString(2131891787)
            binding.sharedUtilities.textPrimary.setOnClickListener {
                viewModel.navigateToSharingHome()
            }
        } else {
            binding.sharedUtilities.textPrimary.text = getString(2131887396)
            binding.sharedUtilities.textPrimary.setOnClickListener {
                viewModel.navigateToFaq()
            }
        }
    }

    /**
     * Looks up three required children in order and throws on the first one missing. For example,
     * if `my_utilities_view` exists but `shared_utilities_view` does not, `missingId` becomes the
     * shared id and the exception names that resource. `missingId` starts as the first id, so a
     * missing first child is reported too.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_select_premise, container, false)
        var missingId = R.id.my_utilities_view
        val myUtilitiesView = ViewBindings.findChildViewById<View>(view, R.id.my_utilities_view)
        if (myUtilitiesView != null) {
            val myUtilities = UtilitiesBinding.bind(myUtilitiesView)
            val sharedUtilitiesView = ViewBindings.findChildViewById<View>(view, R.id.shared_utilities_view)
            if (sharedUtilitiesView != null) {
                val sharedUtilities = UtilitiesBinding.bindShared(sharedUtilitiesView)
                val tabNavigator = ViewBindings.findChildViewById<TabNavigator>(view, R.id.tabNavigator)
                if (tabNavigator != null) {
                    val layout = view as LinearLayout
                    binding = SelectPremiseBinding(layout, myUtilities, sharedUtilities, tabNavigator)
                    return layout
                }
                missingId = R.id.tabNavigator
            } else {
                missingId = R.id.shared_utilities_view
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Selection is stored before the listener fires, so a listener reading the view model sees the
     * new premise.
     */
    override fun onItemClick(premise: SharedPremiseModel) {
        viewModel.selectPremise(premise)
        itemSelectedListener?.onSelected()
    }

    /**
     * An empty result, including one emptied by the filter, shows the empty text. For example,
     * type 2 with three premises, none pledged, gives this case. The link-account prompt is shown
     * only when the user lacks the uportal scope.
     */
    override fun onMyUtilitiesReceived(source: List<SharedPremiseModel>) {
        val items = when (selectionType) {
            1 -> source?.filter { it.isPpms }
            2 -> source?.filter { it.isPledged }
            else -> source
        }

        if (items.isNullOrEmpty()) {
            binding.myUtilities.apply {
                textEmpty.visibility = View.VISIBLE
                textPrimary.visibility =
                    if (!viewModel.userLiveData.value.hasUportalScope()) View.VISIBLE else View.GONE
            }
            updateMyUtilities(ArrayList())
        } else {
            binding.myUtilities.apply {
                textPrimary.visibility = View.GONE
                textEmpty.visibility = View.GONE
            }
            updateMyUtilities(items, false)
        }
    }

    /**
     * Unlike the own-utilities list, an empty shared list always shows its primary text alongside
     * the empty message.
     */
    override fun onSharedUtilitiesReceived(source: List<SharedPremiseModel>) {
        val items = when (selectionType) {
            1 -> source?.filter { it.isPpms }
            2 -> source?.filter { it.isPledged }
            else -> source
        }

        if (items.isNullOrEmpty()) {
            binding.sharedUtilities.apply {
                textEmpty.visibility = View.VISIBLE
                textPrimary.visibility = View.VISIBLE
            }
            updateSharedUtilities(ArrayList())
        } else {
            binding.sharedUtilities.apply {
                textEmpty.visibility = View.GONE
                textPrimary.visibility = View.GONE
            }
            updateSharedUtilities(items, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing key yields 0, which means no filtering.
        selectionType = arguments?.getInt(ARG_SELECTION_TYPE) ?: 0

        // These base-class fields are assigned before super.onViewCreated so base-class setup
        // finds them populated.
        myRecyclerView = binding.myUtilities.recyclerView
        sharedRecyclerView = binding.sharedUtilities.recyclerView
        myUtilitiesContainer = binding.myUtilities.container
        sharedUtilitiesContainer = binding.sharedUtilities.container

        binding.myUtilities.textPrimary.setOnClickListener {
            baseActivity?.navigateTo(Label(ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY))
        }

        binding.sharedUtilities.textPrimary.setOnClickListener {
            viewModel.navigateToFaq()
        }

        // For pledged selection, both empty messages are replaced with a different string
        // resource.
        if (selectionType == 2) {
            binding.sharedUtilities.textEmpty.setText(2131890186)
            binding.myUtilities.textEmpty.setText(2131890186)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // The selection mode and default premise are set from `selectionType` before observation
        // starts.
        viewModel.apply {
            setSelectionMode(selectionType)
            selectDefaultPremise(selectionType)
            startObserving()
            // Only emissions whose first element is non-null reach `setSelectedPremise`; a null
            // pair or null first element is ignored.
            selectedPremiseLiveData.observe(viewLifecycleOwner) {
                it?.let { pair ->
                    pair.first?.let { access ->
                        setSelectedPremise(access, pair.second, binding.tabNavigator)
                    }
                }
            }
            // Each emitted value is passed as the `accepted` flag, so the shared-list prompt text
            // and its target follow it.
            loading.observe(viewLifecycleOwner) {
                setUpInviteListener(it)
            }
        }
        initTabNavigator(binding.tabNavigator)
    }
}
