package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.analytics.TextContentObserver
import app.databinding.FragmentEvSubsChangeCardBinding
import app.event.EventObserver
import app.payment.model.AresInitAuthResult
import app.payment.model.PaymentInitAuthResult
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.ev.EvSubsChangeCardViewModelV2

/**
 * Changes the card that pays an EV subscription, opened from the subscription's details with the
 * subscription, whether it is sponsored, and the card it is paid with now: the saved cards with
 * that card chosen, and Confirm, which authenticates the chosen card (3-D Secure) and asks the
 * server to pay the subscription with it; the issuer's page then confirms the change.
 */
@AndroidEntryPoint
class EvSubsChangeCardFragmentV2 : Hilt_EvSubsChangeCardFragmentV2<FragmentEvSubsChangeCardBinding>() {

    override val viewModel: EvSubsChangeCardViewModelV2 by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEvSubsChangeCardBinding =
        { inflater, group, _ -> FragmentEvSubsChangeCardBinding.inflate(inflater, group, false) }

    override val initAuthContainerId: Int = R.id.initAuthContainer

    override val gaCategory: String = "EV Change Card"

    private val subscriptionId: String get() = arguments?.getString(ARG_SUBSCRIPTION_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The card the subscription is paid with now is the one chosen first (the view model is
        // the activity's, so a new opening starts again from it).
        if (savedInstanceState == null) {
            viewModel.selectedCardId = arguments?.getString(ARG_CARD_ID)?.takeIf { it.isNotBlank() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.eva_change_card_title)
        binding.checkoutCards.onCardSelected = { token -> viewModel.selectCard(token) }
        binding.checkoutCards.onAddCardClicked = { navigateToAddCard() }
        binding.buttonConfirm.setOnClickListener {
            viewModel.selectedCardId?.let { initAuthAres(it, PaymentPurpose.EV_SUBSCRIPTION_CHANGE_CARD.name) }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.cardsLiveData.observe(viewLifecycleOwner) { cards ->
            binding.checkoutCards.updateCards(cards)
            binding.buttonConfirm.isEnabled = !viewModel.selectedCardId.isNullOrBlank()
        }
        viewModel.errorState.observe(viewLifecycleOwner, TextContentObserver(context) { message ->
            showDialog(title = getString(R.string.oops), message = message, positiveText = getString(R.string.ok))
        })
        viewModel.paymentHtml.observe(viewLifecycleOwner, EventObserver { html ->
            navigateTo(EvSubsChangeCard3dsFragment.newInstance(html))
        })
        viewModel.refreshCards(PAYMENT_TYPE)
    }

    override fun onAresInitAuthComplete(aresInitAuthResult: AresInitAuthResult) {
        viewModel.changeCard(subscriptionId, aresInitAuthResult)
    }

    override fun onAresInitAuthFailed(error: ResourceError) {
        viewModel.handlePaymentError(error)
    }

    /** The older init-auth page is not used for a subscription's card. */
    override fun onInitAuthComplete(authResult: PaymentInitAuthResult?) = Unit

    companion object {
        const val ARG_SUBSCRIPTION_ID = "arg_subscription_id"
        const val ARG_IS_SPONSORED = "arg_is_sponsored"
        const val ARG_CARD_ID = "arg_card_id"
        private const val PAYMENT_TYPE = "EVA"

        fun newInstance(subscriptionId: String, isSponsored: Boolean, cardId: String) =
            EvSubsChangeCardFragmentV2().apply {
                arguments = Bundle().apply {
                    putString(ARG_SUBSCRIPTION_ID, subscriptionId)
                    putBoolean(ARG_IS_SPONSORED, isSponsored)
                    putString(ARG_CARD_ID, cardId)
                }
            }
    }
}
