/*
 * Abstract base fragment that shows two vertical premise lists, the user's own utilities and
 * shared ones, each backed by its own adapter. Subclasses must assign the two RecyclerView fields
 * before super.onViewCreated runs, because the layout manager and adapter are attached only to
 * fields that are non-null at that point. View-model live data is observed against the view
 * lifecycle, and each emission is passed to an abstract callback that decides how to call the
 * update methods. setSelectedPremise highlights one premise id in both lists and records a pending
 * selection mode on the view model.
 */
package sg.com.brilalor.spservices.fragment

import app.adapters.SharedPremiseAdapter2
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.viewmodel.ManageSharedUtilitiesViewModel

abstract class SharedUtilitiesHomeFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>() {
    open fun trackEvents() {
    }

    @Suppress("PropertyName")
    var myRecyclerView: RecyclerView? = null

    @Suppress("PropertyName")
    var sharedRecyclerView: RecyclerView? = null

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment and not
     * just its view.
     */
    override val viewModel: ManageSharedUtilitiesViewModel by viewModels()

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * Both adapters send clicks to the same abstract onItemClick, so a subclass only gets the
     * premise and not which list it came from.
     */
    private val myUtilitiesAdapter =
        SharedPremiseAdapter2 { premise ->
            onItemClick(premise)
        }

    private val sharedUtilitiesAdapter =
        SharedPremiseAdapter2 { premise ->
            onItemClick(premise)
        }

    private var showSharedTab = false

    private val trackNothing = { _: String, _: String ->
    }

    private val trackClickWithData = { category: String, label: String ->
        viewModel.trackCommonGaClick(category, label)
    }

    /**
     * Starts as the tracking lambda; setTabWithoutUserAction swaps in trackNothing while it sets
     * the mode and then puts this one back.
     */
    private var trackClick = trackClickWithData

    private fun initRecyclerViews() {
        // A detached fragment has no context, and then neither list is configured.
        context?.let { context ->
            myRecyclerView?.run {
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = myUtilitiesAdapter
            }
            sharedRecyclerView?.run {
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = sharedUtilitiesAdapter
            }
        }
    }

    abstract fun onItemClick(premise: SharedPremiseModel)

    private fun setTabWithoutUserAction(mode: Int) {
        trackClick = trackNothing
        viewModel.pendingSelectionMode = mode
        trackClick = trackClickWithData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Bundle.getBoolean returns false when the key is missing, so the flag stays false
            // without the argument.
            showSharedTab = getBoolean(ARG_SHOW_SHARED_TAB)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view references are dropped; the adapters are fields and keep their data across
        // view recreation.
        myRecyclerView = null
        sharedRecyclerView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerViews()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Setup observers.
        viewModel.premisesLiveData.observe(
            viewLifecycleOwner,
            Observer { premises ->
                onMyUtilitiesReceived(premises)
            }
        )
        viewModel.invitedPremisesLiveData.observe(
            viewLifecycleOwner,
            Observer { premises ->
                onSharedUtilitiesReceived(premises)
            }
        )

        // Action results go to the base class's shared error handler.
        viewModel.actionLiveData.observe(viewLifecycleOwner, defaultErrorHandler)
    }

    /**
     * Both adapters get the same id, so the row is marked in whichever list contains it;
     * notifyDataSetChanged redraws every row because the previously selected position is not
     * tracked.
     */
    fun setSelectedPremise(premiseId: String, shareable: Boolean) {
        myUtilitiesAdapter.selectedPremiseId = premiseId
        myUtilitiesAdapter.notifyDataSetChanged()
        sharedUtilitiesAdapter.selectedPremiseId = premiseId
        sharedUtilitiesAdapter.notifyDataSetChanged()
        // Shareable premises map to mode 0 and the rest to mode 1.
        setTabWithoutUserAction(if (shareable) 0 else 1)
    }

    /**
     * @param updateHeader if true force update header text
     */
    fun updateMyUtilities(
        list: List<SharedPremiseModel>,
        updateHeader: Boolean = true
    ) {
        // The prefix comes from a different string resource for each list, keeping item ids of own
        // and shared rows apart.
        myUtilitiesAdapter.updatePremises(
            premises = list,
            iconsHidden = false,
            itemIdPrefix = getString(R.string.thanos_premisesselector_own)
        )
    }

    /**
     * @param updateHeader if true force update header text
     */
    fun updateSharedUtilities(
        list: List<SharedPremiseModel>,
        updateHeader: Boolean = true
    ) {
        sharedUtilitiesAdapter.updatePremises(
            premises = list,
            iconsHidden = false,
            itemIdPrefix = getString(R.string.thanos_premisesselector_shared)
        )
    }

    abstract fun onMyUtilitiesReceived(myUtilities: List<SharedPremiseModel>)

    abstract fun onSharedUtilitiesReceived(sharedUtilities: List<SharedPremiseModel>)

    companion object {
        // Read once in onCreate from the fragment arguments.
        const val ARG_SHOW_SHARED_TAB = "arg_show_shared_tab"
    }
}
