/*
 * Shows the details of an active EV charging subscription and routes the user onward from it. Once
 * the view model is ready it is initialised, and its navigation events open either the charge
 * history or the change-card screen. The help menu opens the FAQ and records a click. Each
 * subscription details value that arrives records a screen view.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EvSubscriptionBinding
import app.ev.model.CardAction
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionDetailsViewModel

@AndroidEntryPoint
class EvActiveSubscriptionFragment : Hilt_EvActiveSubscriptionFragment<EvSubscriptionBinding>() {

    override val viewModel: EvSubscriptionDetailsViewModel by viewModels()
    override val containerLayoutId = R.layout.fragment_ev_active_subscription

    /**
     * Hands on the fragment's default extras, which Hilt's view model factory needs.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras

    /**
     * Reads the current details and does nothing if there are none or the plan id is blank. For
     * example, plan id "P1", a blank sponsor name and no card give needSponsorInfo false and an
     * empty card id.
     */
    private fun gotoChangeCard() {
        // Only a subscription with a non-blank id can change its card
        val details = viewModel.subscriptionDetails.value?.takeIf { it.planExtId.isNotBlank() }
        if (details != null) {
            val subscriptionId = details.planExtId
            val needSponsorInfo = details.sponsorName.isNotBlank()
            val cardId = details.card?.externalId ?: ""
            navigateTo(EvSubsChangeCardFragmentV2.newInstance(subscriptionId, needSponsorInfo, cardId))
        }
    }

    override fun doBindings() {
        super.doBindings()
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
        setTitle(R.string.ev_charging_subscription_menu)
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any items already in the menu so that only the help item shows.
        menu.clear()
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_help) {
            viewModel.openFaq()
            viewModel.trackClickEvent("EV Subscription Details", "Help Button")
            // Returning true consumes the selection, so super does not handle it as well.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.init()

        viewModel.navigationEvents.observe(viewLifecycleOwner, EventObserver { action ->
            when (action) {
                CardAction.VIEW_HISTORY -> navigateTo(EvChargeHistoryFragment.newInstance())
                CardAction.CHANGE_CARD -> gotoChangeCard()
                else -> {}
            }
        })

        // Runs on each new details value, so a screen view is tracked again whenever the details
        // change, tagged with the plan title and the user type.
        viewModel.subscriptionDetails.observe(viewLifecycleOwner) { details ->
            viewModel.trackScreenView(
                "EV Subscription Details Screen",
                "Electric Vehicle",
                "eva_subscription" to details.title,
                "eva_user" to viewModel.getUserType()
            )
        }
    }

    companion object {

        /**
         * Create new instance for EvActiveSubscriptionFragment class
         *
         * @return EvActiveSubscriptionFragment object
         */
        fun newInstance() = EvActiveSubscriptionFragment()
    }
}
