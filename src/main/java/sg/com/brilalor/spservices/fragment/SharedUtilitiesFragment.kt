package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SharedPremiseAdapter2
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.viewmodel.ManageSharedUtilitiesViewModel
import sg.com.brilalor.spservices.widget.TabNavigator
import app.ui.DividerItemDecoration
import app.ui.OnItemSelectedListener

/**
 * Fragment display the shared utilities info
 */
abstract class SharedUtilitiesFragment : BaseFragment() {

    /**
     * Inner view model, shared with the activity
     */
    override val viewModel: ManageSharedUtilitiesViewModel by activityViewModels()

    /**
     * Recycler view for shared utilities
     */
    var sharedRecyclerView: RecyclerView? = null

    /**
     * Recycler view for my utilities
     */
    var myRecyclerView: RecyclerView? = null

    /**
     * Shared utilities container view
     */
    var sharedUtilitiesContainer: View? = null

    /**
     * My utilities container view
     */
    var myUtilitiesContainer: View? = null

    /**
     * Flag to control whether the Shared tab is shown
     */
    private var showSharedTab: Boolean = false

    /**
     * Do not track a click event. E.g. when the tab is programmatically selected.
     */
    private val trackNothing: (String, String) -> Unit = { _, _ -> }

    /**
     * Track a click event with data
     */
    private val trackClickWithData: (String, String) -> Unit = { category, label ->
        viewModel.trackCommonGaClick(category, label)
    }

    /**
     * Click tracker, swapped out while the tab is selected programmatically
     */
    var trackClick: (category: String, label: String) -> Unit = trackClickWithData

    /**
     * Callback for when the shared utilities list is received
     */
    abstract fun onSharedUtilitiesReceived(sharedPremiseModels: List<SharedPremiseModel>)

    /**
     * Callback for when the my utilities list is received
     */
    abstract fun onMyUtilitiesReceived(sharedPremiseModels: List<SharedPremiseModel>)

    /**
     * Callback for when an item is click
     */
    abstract fun onItemClick(sharedPremiseModel: SharedPremiseModel)

    /**
     * Callback for when the tab is selected
     */
    open fun trackEvents() {
        // do nothing by default
    }

    /**
     * Adapter for the shared utilities
     */
    private val sharedUtilitiesAdapter: SharedPremiseAdapter2 = SharedPremiseAdapter2 {
        onItemClick(it)
    }

    /**
     * Adapter for my utilities
     */
    private val myUtilitiesAdapter: SharedPremiseAdapter2 = SharedPremiseAdapter2 {
        onItemClick(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing flag reads as false, leaving the Shared tab unselected.
            showSharedTab = it.getBoolean(ARG_SHOW_SHARED_TAB)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so view references are dropped here; the adapters stay
        // and keep their items for the next view.
        myRecyclerView = null
        sharedRecyclerView = null
        myUtilitiesContainer = null
        sharedUtilitiesContainer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerViews()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.premisesLiveData.observe(viewLifecycleOwner, { list ->
            onMyUtilitiesReceived(list)
        })

        viewModel.invitedPremisesLiveData.observe(viewLifecycleOwner, { list ->
            onSharedUtilitiesReceived(list)
        })

        viewModel.actionLiveData.observe(viewLifecycleOwner, defaultErrorHandler)
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty
    private fun initRecyclerViews() {
        // Without a context, neither list gets a layout manager or adapter.
        context?.let { context ->
            val divider = DividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.list_item_divider), false, true)

            // Recycler views must be assigned before this runs; a null one is left unconfigured.
            // Both lists share one divider instance.
            myRecyclerView?.let {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = myUtilitiesAdapter
                it.addItemDecoration(divider)
            }

            sharedRecyclerView?.let {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = sharedUtilitiesAdapter
                it.addItemDecoration(divider)
            }
        }
    }

    /**
     * To set the selected premises Id
     */
    fun setSelectedPremise(premiseId: String, isMyUtilities: Boolean, tabNavigator: TabNavigator) {
        // Both adapters get the same id so the premise stays highlighted whichever list holds it.
        myUtilitiesAdapter.selectedPremiseId = premiseId
        myUtilitiesAdapter.notifyDataSetChanged()
        sharedUtilitiesAdapter.selectedPremiseId = premiseId
        sharedUtilitiesAdapter.notifyDataSetChanged()

        // 0 selects My Utilities and 1 selects Shared Utilities, without a tracked click.
        setTabWithoutUserAction(if (isMyUtilities) 0 else 1, tabNavigator)
    }

    /**
     * Sets the tab with appropriate flags set to prevent sending Google Analytics events or tracking the user action
     */
    fun setTabWithoutUserAction(index: Int, tabNavigator: TabNavigator) {
        // Clicks reported through trackClick while the navigator changes tab are dropped; the
        // tracker is restored right after, so only work done inside setSelectedIndex goes
        // untracked.
        trackClick = trackNothing
        // Set before the tab changes, as the listener also does, so the view model holds the index
        // even if the navigator does not call back.
        viewModel.pendingSelectionMode = index
        tabNavigator.setSelectedIndex(index)
        trackClick = trackClickWithData
    }

    /**
     * Initializes the tab navigator's data and listener
     */
    fun initTabNavigator(tabNavigator: TabNavigator) {
        tabNavigator.setItems(
                arrayListOf(
                        getString(R.string.manage_utilities_tab_my_utilities) to "",
                        getString(R.string.manage_utilities_tab_shared_utilities) to ""
                )
        )
        tabNavigator.setListener(object : OnItemSelectedListener {
            override fun onSelected(index: Int) {
                viewModel.pendingSelectionMode = index
                // Index 0 shows My Utilities and any other index shows Shared Utilities, in the
                // order the items were given to setItems.
                if (index == 0) {
                    myUtilitiesContainer?.visibility = View.VISIBLE
                    sharedUtilitiesContainer?.visibility = View.GONE
                } else {
                    myUtilitiesContainer?.visibility = View.GONE
                    sharedUtilitiesContainer?.visibility = View.VISIBLE
                }

                trackEvents()
            }
        })

        // Runs after the listener is attached so that the programmatic selection also switches
        // container visibility.
        if (showSharedTab) {
            setTabWithoutUserAction(1, tabNavigator)
        }
    }

    /**
     * To set the data in my utilities list
     */
    fun updateMyUtilities(list: List<SharedPremiseModel>, hideSelection: Boolean = true) {
        myUtilitiesAdapter.iconsHidden = hideSelection
        // Replaces the whole list; an empty list clears it.
        myUtilitiesAdapter.premises.clear()
        myUtilitiesAdapter.premises.addAll(list)
        myUtilitiesAdapter.notifyDataSetChanged()
    }

    /**
     * To set the data in shared utilities list
     */
    fun updateSharedUtilities(list: List<SharedPremiseModel>, hideSelection: Boolean = true) {
        sharedUtilitiesAdapter.iconsHidden = hideSelection
        // Replaces the whole list; an empty list clears it.
        sharedUtilitiesAdapter.premises.clear()
        sharedUtilitiesAdapter.premises.addAll(list)
        sharedUtilitiesAdapter.notifyDataSetChanged()
    }

    companion object {
        const val ARG_SHOW_SHARED_TAB = "arg_show_shared_tab"
    }
}
