/*
 * Shows one EV charging location, with its name, address, directions and a list of charging
 * points. The data comes from a ChargingPointsViewModel scoped to the activity. The fragment reads
 * a locationId argument when it is created, inflates and binds its layout, and sets up the list
 * and its adapter in doBindings. Once the view model is ready, it observes locationDetailsEvent
 * and passes each payload that carries data to updateDisplay, which fills in the views and
 * refreshes the adapter. Errors are handed to the default error handler.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.ButterKnife

import app.core.shared.main.adapter.charging.ChargingLocationArmsAdapter
import app.core.shared.main.decoration.ListDividerItemDecoration
import app.core.shared.main.ui.BaseFragment
import app.logging.AppLogger
import app.core.shared.main.util.text.StringUtils
import app.core.shared.main.viewmodel.ChargingPointsViewModel
import support.lib.common.helper.ViewModelStoreHelper

import kotlinx.android.synthetic.main.fragment_charging_location_details.*

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ChargingLocationDetails
import sg.com.brilalor.spservices.model.tracker.TrackData

class ChargingLocationDetailsFragment : BaseFragment() {

    /**
     * Set in doBindings; while it is null, updateDisplay updates the text but leaves the
     * charging-point list untouched.
     */
    private var mAdapter: ChargingLocationArmsAdapter? = null
    private var mLocationId: String? = null
    private var mChargingLocationDetails: ChargingLocationDetails? = null

    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its
     * events.
     */
    override val viewModel: ChargingPointsViewModel by activityViewModels { viewModelFactory }

    override val containerLayoutId: Int = R.layout.fragment_charging_location_details

    override fun doBindings() {
        setTitle(R.string.arms_list_details_title)
        recyclerView?.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ListDividerItemDecoration(resources.getDrawable(R.drawable.list_item_divider)))
            // The same adapter is installed on the list and kept in mAdapter for later updates.
            adapter = ChargingLocationArmsAdapter().also { mAdapter = it }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key yields an empty string; without any arguments, mLocationId stays null.
            mLocationId = requireArguments().getString("locationId", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_charging_location_details, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    private fun updateDisplay(details: ChargingLocationDetails) {
        // The details layout becomes visible only once a payload has arrived.
        layoutChargingLocationDetails.visibility = View.VISIBLE
        textViewLocationName.text = details.address?.name
        textViewLocationAddressLine1.text = details.address?.street
        textViewLocationAddressLine2.text = details.address?.postalCode

        // When the directions are empty, the whole details container is hidden rather than showing
        // blank text.
        if (!StringUtils.isEmpty(details.directions)) {
            textViewLocationDetails.text = details.directions
        } else {
            containerDetails.visibility = View.GONE
        }
        mAdapter?.apply {
            // Null charging points become an empty list, so a new payload always replaces the
            // previous items instead of adding to them.
            val list = details.chargingPoints ?: emptyList()
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Without a repository this fails immediately, before any observer is registered.
        if (viewModel.evChargeRepository == null) {
            throw NullPointerException()
        }
        // Loading the details through the repository is deprecated; only the error is logged
        AppLogger.log("EvChargeRepository", "Get charging points details error which is deprecated")

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are registered again with the next view.
        viewModel.locationDetailsEvent.observe(viewLifecycleOwner, Observer { event ->
            if (event != null && event.hasData()) {
                event.consume()
                // A null payload passes the nullable cast and skips updateDisplay, while a payload
                // of any other type throws.
                mChargingLocationDetails = event.payload as ChargingLocationDetails?
                mChargingLocationDetails?.let { updateDisplay(it) }
            } else {
                // Events that are null or carry no data are only logged, and the display keeps its
                // previous state.
                AppLogger.log("ChargingLocationDetailsFragment", "Selected Location Id is empty")
            }
        })

        viewModel.errorEvent.observe(viewLifecycleOwner, defaultErrorHandler)
    }

    /**
     * Adds the view model's user id under eva_user to the screen-view data.
     */
    override fun screenViewTrackData(): TrackData =
        ViewModelStoreHelper.screenTrackDataBuilder("EV - Charging Point Location Info Screen", "Electric Vehicle")
            .setExtraValues("eva_user", viewModel.userId())
            .build()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
