package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.analytics.TextContentObserver
import app.databinding.FragmentEvSubsSignUpCheckoutBinding
import app.ev.model.SignUpModel
import app.event.EventObserver
import app.payment.model.AresInitAuthResult
import app.payment.model.PaymentInitAuthResult
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionViewModel

/**
 * Signs up to an EV plan after its T&C were accepted, opened with the plan ([SignUpModel]): the
 * saved cards, the default one chosen, and Confirm, which authenticates the chosen card (3-D
 * Secure) and asks the server for the subscription; the issuer's page then confirms the payment.
 */
@AndroidEntryPoint
class EvSubsSignUpCheckoutFragmentV2 : Hilt_EvSubsSignUpCheckoutFragmentV2<FragmentEvSubsSignUpCheckoutBinding>() {

    override val viewModel: EvSubscriptionViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEvSubsSignUpCheckoutBinding =
        { inflater, group, _ -> FragmentEvSubsSignUpCheckoutBinding.inflate(inflater, group, false) }

    override val initAuthContainerId: Int = R.id.initAuthContainer

    override val gaCategory: String = "EV Subscription Checkout"

    private val signUpModel: SignUpModel? get() = arguments?.getParcelable(ARG_SIGN_UP_MODEL)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.ev_sub_title_finish_sign_up)
        binding.checkoutCards.onCardSelected = { token -> viewModel.selectCard(token) }
        binding.checkoutCards.onAddCardClicked = { navigateToAddCard() }
        binding.buttonConfirm.setOnClickListener {
            viewModel.selectedCardId?.let { initAuthAres(it, PaymentPurpose.EV_SUBSCRIPTION_SIGNUP.name) }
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
        viewModel.webUrl.observe(viewLifecycleOwner, EventObserver { html ->
            navigateTo(EvSubscription3dsFragment.newInstance(html))
        })
        viewModel.refreshCards(PAYMENT_TYPE)
    }

    override fun onAresInitAuthComplete(aresInitAuthResult: AresInitAuthResult) {
        signUpModel?.let { viewModel.signUp(it.planId, aresInitAuthResult) }
    }

    override fun onAresInitAuthFailed(error: ResourceError) {
        viewModel.handlePaymentError(error)
    }

    /** The older init-auth page is not used for a subscription's card. */
    override fun onInitAuthComplete(authResult: PaymentInitAuthResult?) = Unit

    companion object {
        private const val ARG_SIGN_UP_MODEL = "arg_ev_subs_signup_model"
        private const val PAYMENT_TYPE = "EVA"

        fun newInstance(model: SignUpModel) = EvSubsSignUpCheckoutFragmentV2().apply {
            arguments = Bundle().apply { putParcelable(ARG_SIGN_UP_MODEL, model) }
        }
    }
}
