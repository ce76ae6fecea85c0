package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.analytics.TextContentObserver
import app.databinding.FragmentEvSubsCheckoutBinding
import app.event.ContentEvent
import app.event.EventObserver
import app.payment.model.PaymentInitAuthResult
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import sg.com.brilalor.spservices.fragment.CheckoutBaseFragment
import sg.com.brilalor.spservices.model.resource.ResourceError

/**
 * An EV subscription's checkout, for a sign-up or a card change: the saved cards with one chosen,
 * and Confirm, which authenticates the chosen card (3-D Secure) for [paymentPurpose]; the server's
 * answer is the issuer's page ([issuerPage]), shown by [issuerPageFragment].
 */
abstract class EvSubsCheckoutFragment : CheckoutBaseFragment<FragmentEvSubsCheckoutBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEvSubsCheckoutBinding =
        { inflater, group, _ -> FragmentEvSubsCheckoutBinding.inflate(inflater, group, false) }

    override val initAuthContainerId: Int = R.id.initAuthContainer

    protected abstract val titleRes: Int

    protected abstract val paymentPurpose: PaymentPurpose

    protected abstract val issuerPage: LiveData<ContentEvent<String>>

    protected abstract fun issuerPageFragment(html: String): Fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(titleRes)
        binding.checkoutCards.onCardSelected = { token -> viewModel.selectCard(token) }
        binding.checkoutCards.onAddCardClicked = { navigateToAddCard() }
        binding.buttonConfirm.setOnClickListener {
            viewModel.selectedCardId?.let { initAuthAres(it, paymentPurpose.name) }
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
        issuerPage.observe(viewLifecycleOwner, EventObserver { html -> navigateTo(issuerPageFragment(html)) })
        viewModel.refreshCards(PAYMENT_TYPE)
    }

    override fun onAresInitAuthFailed(error: ResourceError) {
        viewModel.handlePaymentError(error)
    }

    /** The older init-auth page is not used for a subscription's card. */
    override fun onInitAuthComplete(authResult: PaymentInitAuthResult?) = Unit

    private companion object {
        const val PAYMENT_TYPE = "EVA"
    }
}
