/*
 * Shows an EV subscription's details with a help menu, and opens the change-card screen when the
 * view model emits CHANGE_CARD. onViewModelInitialized calls init on the view model, subscribes to
 * its events and records a screen view for each details update. doBindings turns on the options
 * menu, the up button and the overlay title.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentEvSubscriptionDetailBinding
import app.event.EventObserver
import app.ev.model.CardAction
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionDetailsViewModel
import extensions.setOverlayStyle

@AndroidEntryPoint
class EvSubscriptionDetailFragment :
    Hilt_EvSubscriptionDetailFragment<FragmentEvSubscriptionDetailBinding>() {

    override val containerLayoutId = R.layout.fragment_ev_subscription_detail

    override val viewModel by viewModels<EvSubscriptionDetailsViewModel>()

    companion object {
        fun newInstance() = EvSubscriptionDetailFragment()
    }

    @Suppress("UNUSED")
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.run {
            init()

            // Only CHANGE_CARD is handled; every other card action is ignored here.
            navigationEvents.observe(viewLifecycleOwner, EventObserver { it ->
                when (it) {
                    CardAction.CHANGE_CARD -> gotoChangeCard()
                    else -> {}
                }
            })

            // This runs for each delivered value, so a screen view is tracked every time the
            // details change or are re-delivered, not once per visit.
            subscriptionDetails.observe(viewLifecycleOwner) {
                viewModel.trackScreenView("EV Charging Credits Screen", "Electric Vehicle")
            }
        }
    }

    override fun doBindings() {
        super.doBindings()

        setHasOptionsMenu(true)
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        baseActivity?.setOverlayStyle(
            ActivityOverlayStyle.DEFAULT,
            R.string.title_ev_subs_sign_up
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps the menu to the single help menu, whatever items were there before.
        menu.clear()
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help item opens the FAQ and logs the click; returning true stops further handling of
        // the item.
        return if (item.itemId == R.id.action_help) {
            viewModel.openFaq()
            viewModel.trackClickEvent("EV Charging Credits", "Help Button")
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun gotoChangeCard() {
        // Nothing happens if the details are not loaded yet or planExtId is blank. The sponsored
        // flag is true for any non-blank sponsorName, and a missing card sends an empty external
        // ID.
        viewModel.subscriptionDetails.value?.run {
            val subscriptionID = planExtId.takeIf { it.isNotBlank() }
            if (subscriptionID != null) {
                navigateTo(
                    EvSubsChangeCardFragmentV2.newInstance(
                        subscriptionID,
                        sponsorName.isNotBlank(),
                        card?.externalId.orEmpty(),
                    )
                )
            }
        }
    }
}
