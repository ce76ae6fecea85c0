/*
 * Shows EV charging history, with an optional footer for one plan. The footer appears only when
 * both a plan id and a plan name are passed as arguments. The view model's load-more events open
 * the subscription route for a result, and a RESULT_OK result pops this fragment. The help item
 * opens an FAQ URL from app config, but only when that value is an HTTP URL.
 */
package sg.com.brilalor.spservices.fragment.ev

import app.analytics.MapUtils
import app.analytics.ScreenRoutes
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.ev.coroutines.PlanClickHandler
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CardListBinding
import app.ev.model.WhitelistedInfo
import app.event.EventObserver
import app.evui.ReceiptAction
import app.contract.RouteForResultContract
import app.model.ParamMaps
import app.model.RouteRequest
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ev.EvChargingHistoryViewModel
import app.util.isHttpUrl

@AndroidEntryPoint
class EvChargeHistoryFragment : Hilt_EvChargeHistoryFragment<CardListBinding>() {

    override val viewModel: EvChargingHistoryViewModel by viewModels()
    override val containerLayoutId = R.layout.fragment_ev_charge_history
    /**
     * Registered as a property initialiser because result launchers must be registered before the
     * fragment is created. A cancelled or other non-OK result leaves the history on screen.
     */
    private val evSubscriptionActivityResult = registerForActivityResult(RouteForResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            popBackStackAndRemoveFragment()
        }
    }

    /**
     * The fragment's default extras: Hilt's view model factory needs their saved-state owner.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.ev_charging_history_menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on the options-menu callbacks below. Here this is done in onCreate rather than in
        // the binding step.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_help) {
            viewModel.trackClickEvent("EV Charging History", "Help Button")
            // The click is tracked even when no page opens. If the config value is not an HTTP
            // URL, for example when it is blank, nothing navigates, yet the item is still
            // consumed.
            viewModel.vmInjectionWrapper.appConfigManager.getConfig().readString("urls_faq_eva_about_electric_vehicle")
                .takeIf { it.isHttpUrl() }?.let { faqUrl ->
                    viewModel.navigateToWebView(faqUrl, null, R.string.eva_charging_history_footer_label)
                }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // A plain let, not ?.let, so the block always runs and the footer is always set. Both
        // values must be non-blank; for example, id "A" with a blank name sets the footer to null.
        arguments?.getString(ARG_PLAN_ID).let { planId ->
            arguments?.getString(ARG_PLAN_NAME).let { planName ->
                viewModel.footer.setValue(
                    if (!planId.isNullOrBlank() && !planName.isNullOrBlank()) {
                        ReceiptAction(
                            WhitelistedInfo(planId, planName),
                            PlanClickHandler(viewModel, planId, planName)
                        )
                    } else {
                        null
                    }
                )
            }
        }

        viewModel.loadMoreEventLiveData.observe(viewLifecycleOwner, EventObserver { planId: String ->
            context?.also {
                evSubscriptionActivityResult.launch(
                    RouteRequest(
                        target = ScreenRoutes.EV_SUBSCRIPTION_ACTIVITY,
                        data = ParamMaps(MapUtils.singleEntryMap("extra_plan_id", planId), null, null, null)
                    )
                )
            }
        })
    }

    /**
     * Screen view data for this screen: the user type goes under "eva_user" and the user id under
     * "eva_subscription".
     */
    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.screenViewBuilder(
        "EV Charging History Screen", "Electric Vehicle"
    ).setExtraValues("eva_user", viewModel.getUserType())
        .setExtraValues("eva_subscription", viewModel.getUserId())
        .build()

    companion object {

        private const val ARG_PLAN_ID = "arg_plan_id"
        private const val ARG_PLAN_NAME = "arg_plan_name"

        /**
         * Create new instance for EvChargeHistoryFragment class
         *
         * @return EvChargeHistoryFragment object
         */
        fun newInstance(planId: String? = null, planName: String? = null) = EvChargeHistoryFragment().apply {
            // Omitted arguments are stored as null, so the getString calls return null and no
            // footer is shown.
            arguments = Bundle().apply {
                putString(ARG_PLAN_ID, planId)
                putString(ARG_PLAN_NAME, planName)
            }
        }
    }
}
