package sg.com.brilalor.spservices.fragment.rec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import app.analytics.TextContentObserver
import app.databinding.FragmentRecPaymentBinding
import app.event.EventObserver
import app.payment.model.AresInitAuthResult
import app.payment.model.PaymentInitAuthResult
import app.rec.order.RecCart
import app.util.ViewUtils
import app.util.formatLongCentsAsCurrency
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.RecPaymentViewModel

/**
 * Paying for a green credits cart (from the purchase screen, through the terms when they are not
 * accepted yet): the cart, the saved cards, the terms box and Pay now. Pay now authenticates the
 * chosen card (3-D Secure) and then orders the cart with it; a cart the promo code covers is
 * ordered without a card. The view model is the activity's, shared with the terms.
 */
@AndroidEntryPoint
class RecPaymentFragment : Hilt_RecPaymentFragment<FragmentRecPaymentBinding>() {

    override val viewModel: RecPaymentViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecPaymentBinding =
        { inflater, group, _ -> FragmentRecPaymentBinding.inflate(inflater, group, false) }

    override val initAuthContainerId: Int = R.id.initAuthContainer

    override val gaCategory: String = GA_CATEGORY

    /** Held here, not in the arguments: a recreated fragment has none. */
    private var promoCodeClearCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.recCart = arguments?.getParcelable(ARG_REC_CART)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.rec_payment_title)
        val cart = viewModel.recCart ?: RecCart()
        binding.textViewProjectName.text = cart.projectName
        binding.textViewQuantity.text = getString(R.string.rec_kwh_format, cart.quantityInKwh)
        binding.textViewTotalAmount.text = cart.payablePriceInCents.formatLongCentsAsCurrency()
        binding.checkoutCards.onCardSelected = { token ->
            viewModel.selectCard(token)
            viewModel.updateSubmitEnabled()
        }
        binding.checkoutCards.onAddCardClicked = { navigateToAddCard() }
        binding.checkBoxTnc.setOnCheckedChangeListener { button, checked -> forwardTncCheckedChanged(this, button, checked) }
        binding.checkBoxTnc.isChecked = arguments?.getBoolean(ARG_TNC_ACCEPTED) ?: false
        binding.buttonPay.setOnClickListener { pay() }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.cardsLiveData.observe(viewLifecycleOwner) { cards ->
            binding.checkoutCards.updateCards(cards)
            viewModel.updateSubmitEnabled()
        }
        viewModel.submitEnabledLiveData.observe(viewLifecycleOwner, RecPaymentObserver(this, 0))
        viewModel.placementLiveData.observe(viewLifecycleOwner, RecPaymentObserver(this, 1))
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, TextContentObserver(context) { message ->
            showDialog(title = getString(R.string.oops), message = message, positiveText = getString(R.string.ok))
            // A refused promo code is taken off the purchase screen too.
            if (message == getString(R.string.invalid_promo_code)) promoCodeClearCallback?.invoke()
        })
        viewModel.errorState.observe(viewLifecycleOwner, TextContentObserver(context) { message ->
            showDialog(title = getString(R.string.oops), message = message, positiveText = getString(R.string.ok))
        })
        // A card order goes on to its own 3-D Secure page; an order the promo code covers is paid at once.
        viewModel.orderDetailLiveData.observe(viewLifecycleOwner, EventObserver { order ->
            if (order.htmlContent.isEmpty()) {
                navigateTo(RecPaymentResultFragment.newInstance(PAYMENT_SUCCESS, order.projectName, order.amountInCents, isRedeem = true))
            } else {
                navigateTo(Rec3dsFragment.newInstance(order))
            }
        })
        viewModel.refreshCards(PAYMENT_TYPE)
    }

    private fun pay() {
        val cart = viewModel.recCart ?: return
        val cardId = viewModel.selectedCardId
        if (cart.payablePriceInCents == 0L || cardId.isNullOrBlank()) {
            viewModel.createOrder(null)
        } else {
            initAuthAres(cardId, PAYMENT_TYPE)
        }
    }

    override fun onAresInitAuthComplete(aresInitAuthResult: AresInitAuthResult) {
        viewModel.createOrder(aresInitAuthResult)
    }

    override fun onAresInitAuthFailed(error: ResourceError) {
        viewModel.handlePaymentError(error)
    }

    /** The older init-auth page is not used for green credits. */
    override fun onInitAuthComplete(authResult: PaymentInitAuthResult?) = Unit

    companion object {
        private const val ARG_REC_CART = "arg_rec_cart"
        private const val ARG_TNC_ACCEPTED = "arg_tnc_accepted"
        private const val PAYMENT_TYPE = "CONSUMER_REC"
        private const val PAYMENT_SUCCESS = "SUCCESS"
        private const val GA_CATEGORY = "My Green Credits"

        fun newInstance(recCart: RecCart?, tncAccepted: Boolean, promoCodeClearCallback: (() -> Unit)? = null) =
            RecPaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_REC_CART, recCart)
                    putBoolean(ARG_TNC_ACCEPTED, tncAccepted)
                }
                this.promoCodeClearCallback = promoCodeClearCallback
            }

        @JvmStatic
        fun forwardPayButtonEnabled(fragment: RecPaymentFragment, enabled: Boolean?) {
            fragment.getSafeBinding()?.buttonPay?.isEnabled = enabled == true
        }

        @JvmStatic
        fun forwardPlacementBanner(fragment: RecPaymentFragment, placement: Placement?) {
            val banner = fragment.getSafeBinding()?.textViewBanner ?: return
            val text = placement?.content?.firstOrNull()?.textCreative
            banner.text = text?.description ?: text?.title
            ViewUtils.setVisible(banner, banner.text.isNullOrEmpty().not())
        }

        /** The terms box: paying needs it ticked. */
        @JvmStatic
        fun forwardTncCheckedChanged(fragment: RecPaymentFragment, button: CompoundButton, checked: Boolean) {
            fragment.viewModel.cardsAvailable = checked
            fragment.viewModel.updateSubmitEnabled()
        }
    }
}
