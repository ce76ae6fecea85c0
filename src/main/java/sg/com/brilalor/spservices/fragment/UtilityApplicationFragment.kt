/*
 * Lists utility application services as rows in a recycler view, and each row carries its own
 * click handler built around the activity-scoped view model. The adapter is created once in
 * doBindings and reattached to the recycler on every binding, then filled in
 * onViewModelInitialized. The list therefore appears only if the binding step ran first. Three
 * services are always listed, and up to three more depend on URLs in the remote config. Tapping a
 * row runs its handler and records a click event.
 */
package sg.com.brilalor.spservices.fragment

import app.adapters.ServiceAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.greenup.GreenUpQuestMapper
import app.viewmodel.coroutines.OpenAccountClickHandler
import app.viewmodel.coroutines.UtilityApplicationLinkCallback
import app.viewmodel.coroutines.UtilityApplicationSelectAction
import app.viewmodel.coroutines.UtilityCloseAccountCallback
import app.viewmodel.coroutines.UtilityStatusHandler
import app.billing.model.UtilityService
import app.billing.model.UtilityServiceItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentUtilityServiceAppBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper.buildScreenView
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.UtilityApplicationViewModel

class UtilityApplicationFragment : Hilt_UtilityApplicationFragment() {

    // region ViewBinding
    override val containerLayoutId = R.layout.fragment_utility_service_app
    private val binding by GreenUpQuestMapper.createBinding(this, FragmentUtilityServiceAppBinding::bind)

    /**
     * Kept across view recreation, so the same adapter and its items are reattached rather than
     * rebuilt.
     */
    private var utilityServicesAdapter: ServiceAdapter? = null
    // endregion

    override fun doBindings() {
        super.doBindings()
        // create the sub-adapter for all the individual options
        if (utilityServicesAdapter == null) {
            // The null check means a second doBindings call keeps the existing adapter and its
            // current items.
            utilityServicesAdapter = ServiceAdapter(onItemClick = { item ->
                // delegate on-click callback; items without one are not tracked
                item.onClick?.let { onClick ->
                    onClick.invoke(item.service?.stringResId ?: 0)
                    // The tracked label is the service's title string followed by " Button", so a
                    // service titled X is tracked as "X Button" under the Application category.
                    viewModel.trackClickEvent(
                        "Application",
                        "${getString(item.service?.stringResId ?: 0)} $TEXT_BUTTON"
                    )
                }
            })
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = utilityServicesAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title changes only when the caller passed one, and newInstance() with no title
        // stores null, which leaves the current title as it is.
        arguments?.getString(ARG_TITLE)?.let { setTitle(it) }
        // Shows the up arrow in the host activity's action bar, if that activity has one.
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // set the available services on the adapter
        utilityServicesAdapter?.let { adapter ->
            val items = ArrayList<UtilityServiceItem>()
            // Open, close and check status are always present, in this order, and each wraps the
            // view model in its own handler.
            items.add(UtilityServiceItem(UtilityService.OPEN_UTILITIES, onClick = OpenAccountClickHandler(viewModel)))
            items.add(UtilityServiceItem(UtilityService.CLOSE_UTILITIES, onClick = UtilityCloseAccountCallback(viewModel)))
            items.add(UtilityServiceItem(UtilityService.CHECK_STATUS, onClick = UtilityStatusHandler(viewModel)))
            // URL-backed services are only listed when their URL is configured
            viewModel.vmInjectionWrapper.appConfigManager.getConfig()
                .getString("urls_utilities_reschedule_appointment")?.let { url ->
                    items.add(
                        UtilityServiceItem(
                            UtilityService.RESCHEDULE_APPOINTMENT,
                            onClick = UtilityApplicationSelectAction(viewModel, url)
                        )
                    )
                }
            // Grid connection and electricity market both open their URL through the link
            // callback, while reschedule above uses a select action with its URL.
            viewModel.vmInjectionWrapper.appConfigManager.getConfig()
                .getString("urls_utilities_supply_connection")?.let { url ->
                    items.add(
                        UtilityServiceItem(
                            UtilityService.GRID_CONNECTION,
                            onClick = UtilityApplicationLinkCallback(viewModel, url)
                        )
                    )
                }
            viewModel.vmInjectionWrapper.appConfigManager.getConfig()
                .getString("urls_oem_landing_url")?.let { url ->
                    items.add(
                        UtilityServiceItem(
                            UtilityService.ELECTRICITY_MARKET,
                            onClick = UtilityApplicationLinkCallback(viewModel, url)
                        )
                    )
                }
            // Each config lookup runs on its own and appends in a fixed order. For example, if
            // only the supply connection URL is set, the list is open, close, check status, then
            // grid connection.
            adapter.setItems(items)
        }
    }

    /**
     * Scoped to the host activity, so this fragment shares the view model with the other fragments
     * of that activity.
     */
    override val viewModel: UtilityApplicationViewModel by activityViewModels()

    override fun screenViewTrackData(): TrackData {
        // Names this screen and its category for screen-view tracking.
        return buildScreenView("Utilities Services Screen - Application", "Explore")
    }

    companion object {
        private const val TEXT_BUTTON = "Button"
        private const val ARG_TITLE = "arg_title"

        fun newInstance(title: String? = null) = UtilityApplicationFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
            }
        }
    }
}
