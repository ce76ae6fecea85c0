/*
 * Shows the details of one EV subscription plan and hands the user on to its terms screen. The
 * plan id comes from the arguments set by newInstance; init reads it, and a missing or blank id
 * triggers a back press instead. Once the view model is ready, the fragment fetches the plan,
 * opens the terms fragment when planResult emits, and turns state updates into an error dialog
 * that leaves the screen. The options menu holds a help item that opens a FAQ page taken from
 * remote config.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.EvPlanDetailsBindingBase
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.viewmodel.ev.EvPlanDetailsViewModel
import app.analytics.TextContentObserver
import app.util.isHttpUrl

class EvPlanDetailsFragment : Hilt_EvPlanDetailsFragment<EvPlanDetailsBindingBase>() {

    private lateinit var planId: String
    override val containerLayoutId = R.layout.fragment_ev_plan_details
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance.
     */
    override val viewModel by activityViewModels<EvPlanDetailsViewModel>()

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private fun init() {
        setHasOptionsMenu(true)
        setTitle(R.string.eva_plan_details)

        // A missing or blank plan id closes the screen
        arguments?.getString(PLAN_ID)?.takeIf { it.isNotBlank() }?.let {
            planId = it
        } ?: baseActivity?.onBackPressed()
    }

    private fun registerObservers() {
        viewModel.planResult.observe(viewLifecycleOwner, EventObserver { it ->
            navigateTo(EvSubscriptionPlanTncFragment.newInstance(it))
        })
    }

    private fun showErrorMessage(message: String) {
        val title = getString(R.string.oops)
        val dismissText = getString(R.string.ok)
        showDialog(title = title, message = message, positiveText = dismissText,
            onPositive = { baseActivity?.onBackPressed() })
    }

    override fun screenViewTrackData() = TrackScreenViewHelper.screenViewBuilder(
        "EV Subscription Screen",
        "Electric Vehicle"
    )
        .setExtraValues("eva_user", viewModel.getUserType())
        .setExtraValues("eva_subscription", viewModel.getUserId())
        .build()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items that other screens added, so only the help menu shows here.
        menu.clear()
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_help) {
            viewModel.trackClickEvent("EV Subscription", "Help Button")
            val faqUrl = viewModel.configRepository.remoteConfig().getString("urls_faq_eva_about_electric_vehicle")
            // A value that fails isHttpUrl opens nothing, but the click is still consumed below.
            faqUrl.takeIf { it.isHttpUrl() }?.let {
                viewModel.navigateToWebView(it, titleId = R.string.eva_faq_title)
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        init()
        // When init found no id it only backed out and left planId unset, and reading it then
        // would throw, so nothing is fetched or observed.
        if (!::planId.isInitialized) return
        registerObservers()
        viewModel.fetchPlanDetails(planId)
        viewModel.state.observe(viewLifecycleOwner, TextContentObserver(context) {
            showErrorMessage(it)
        })
    }

    companion object {
        private const val PLAN_ID = "planId"

        fun newInstance(planId: String) = EvPlanDetailsFragment().apply {
            arguments = Bundle().apply {
                putString(PLAN_ID, planId)
            }
        }
    }

}
