package sg.com.brilalor.spservices.fragment

import app.adapters.PayableAdapter
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentCheckoutBinding
import ui.ListDividerDecoration
import app.event.ConsumableEvent
import app.event.EventObserver
import event.postDefaultError
import app.binding.setItems
import app.bills.adapter.CheckoutCreditCardItem
import app.event.ContentEvent
import app.viewmodel.coroutines.fetchAllPayables
import app.viewmodel.coroutines.fetchCreditCards
import app.viewmodel.coroutines.payUtilitiesV10
import rewards.mapping.RewardsMapper
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.BundleData
import app.model.Label
import app.payment.model.AresInitAuthResult
import app.payment.model.CheckoutCreditCardModel
import app.payment.model.PaymentInitAuthResult
import app.payment2.PaymentAvailability.PaymentAction
import app.payment2.PaymentAvailability.PaymentType
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.UniDollarConfig
import sg.com.brilalor.spservices.api.request.PayNowOrderItem
import sg.com.brilalor.spservices.domain.model.payment.ThreeDsVersion
import sg.com.brilalor.spservices.fragment.paynow.SelectOneAccountFragmentV2
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.TextCreative
import sg.com.brilalor.spservices.model.bill.CartItem
import sg.com.brilalor.spservices.model.bill.PayableDataModel
import sg.com.brilalor.spservices.model.bill.PayableDetails
import sg.com.brilalor.spservices.model.payment.CartAccountModel
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.PayUtilitiesResponseV10
import sg.com.brilalor.spservices.model.payment.PaymentResponse
import sg.com.brilalor.spservices.model.payment.getCardIcon
import sg.com.brilalor.spservices.model.payment.getMaskedCardNumber
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.CheckoutUndViewModel
import sg.com.brilalor.spservices.viewmodel.CheckoutViewModel
import sorting.payableComparator
import app.util.ViewUtils.setOnClick
import util.getPremiseAddress
import util.getPremiseNames
import app.util.isHttpUrl
import app.util.ViewUtils.setVisible
import java.text.NumberFormat
import java.util.Locale

/**
 * Displays order details then prompts a shopper to pay with a credit card
 */
@AndroidEntryPoint
class CheckoutFragment : Hilt_CheckoutFragment<FragmentCheckoutBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCheckoutBinding
        get() = CheckoutFragmentBindingInflater::invoke

    /**
     * The view model is scoped to the activity, so cartItems and the selection outlive this
     * fragment's view.
     */
    override val viewModel: CheckoutViewModel by activityViewModels()

    private val undViewModel: CheckoutUndViewModel by activityViewModels()

    private var cartItemAdapter: PayableAdapter? = null

    override val gaCategory = GA_PAYMENT_CATEGORY

    private var premiseId = ""

    private var fromOutstandingPayBanner = ""

    override val scrollingView: ViewGroup?
        get() = binding.nestedScrollViewCheckout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty argument is treated as absent and keeps the default empty id, which selects own
        // payables.
        premiseId = arguments?.getString(ARG_PREMISE_ID).takeUnless {
            it?.isEmpty() == true
        } ?: premiseId

        fromOutstandingPayBanner =
            arguments?.getString(ARG_FROM_OUSTANDING_BANNER).takeUnless {
                it?.isEmpty() == true
            } ?: fromOutstandingPayBanner
    }

    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(R.string.payment_transaction_summary_title)
    }

    /**
     * The adapter's edited cart is copied into the activity-scoped view model before stopping.
     * updateAdapter then restores these amounts instead of preselecting full amounts when the view
     * is rebuilt.
     */
    override fun onStop() {
        cartItemAdapter?.let {
            val cartItems = it.getCartItems()
            viewModel.cartItems.clear()
            viewModel.cartItems.addAll(cartItems)
        }
        super.onStop()
    }

    private fun navigatePayNowCheckout(payNowOrderItem: PayNowOrderItem) {
        viewModel.navigate(
            Label(
                ScreenRoutes.CHECKOUT_PAY_NOW_ACTIVITY,
                BundleData(
                    0, 0, false, false, 0, -1, -1, -1, -1, null,
                    hashMapOf<String, Parcelable>(
                        "sg.com.brilalor.spservices.PayNowOrderItem" to payNowOrderItem
                    ),
                    null, null
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.payableList.layoutManager = LinearLayoutManager(context)
        binding.payableList.addItemDecoration(
            ListDividerDecoration(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.list_item_divider,
                    resources.newTheme()
                )
            )
        )

        binding.containerAddCard.root.setOnClick {
            viewModel.trackClickEvent(
                "Bill and Payment - Choose to Add Card",
                "Add Credit / Debit Card Button"
            )
            navigateToAddCard()
        }

        binding.layoutPaymentMethod.setOnClickListener {
            baseActivity?.supportFragmentManager?.let { fragmentManager ->
                CreditCardSelectionDialogFragment.newInstance(
                    getString(R.string.payment_select_card_title),
                    viewModel.creditCards.value ?: emptyList(),
                    viewModel.selectedCreditCard.value,
                    true,
                    cartItemAdapter?.let { adapter -> viewModel.isPayableByAccounts(adapter.getCartItems()) } ?: false,
                    requestKey = CREDIT_CARD_DIALOG_REQUEST_KEY
                ).apply {
                    // The dialog cannot be dismissed by back or an outside tap, and its choice
                    // comes back through CREDIT_CARD_DIALOG_REQUEST_KEY.
                    isCancelable = false
                    show(fragmentManager, "")
                }
            }
        }

        binding.buttonPayNow.setOnClick {
            viewModel.trackClickEvent("Bill and Payment - Pay Now", "Pay Now Button")
            baseActivity?.hideKeyboardFromFocus()
            cartItemAdapter?.run {
                // The button is disabled before any work starts so repeated taps cannot submit
                // twice. It is enabled again only by the observers that write isEnabled, such as
                // payButtonEnabled or the account list.
                binding.buttonPayNow.isEnabled = false
                val cartItems = getCartItems()
                val cartModels = mutableListOf<CartAccountModel>()
                // cartModels is built only when the cart and payableModels have the same size,
                // pairing entries by index. On a size mismatch it stays empty, so PayNow finds no
                // account to select or list.
                if (getCartItems().size == payableModels.size) {
                    getCartItems().forEachIndexed { index, cartItem ->
                        cartModels.add(CartAccountModel(cartItem, payableModels[index]))
                    }
                }
                val isPayNowCard = viewModel.selectedCreditCard.value?.isPayNowCard() == true
                // In the PayNow path, exactly one item with a positive paying amount selects its
                // account directly. The account is matched on an equal paying amount, and the
                // first match wins. Otherwise every positive item is posted for the user to choose
                // one, and the empty result leads to the info banner.
                val payNowAccounts = if (isPayNowCard) {
                    viewModel.selectedCartAccount = null
                    // A single paying item selects its account directly
                    cartItems.filter { RewardsMapper.isPositive(it.payingAmount) }
                        .takeIf { it.size == 1 }
                        ?.firstOrNull()
                        ?.let { payingItem ->
                            viewModel.selectedCartAccount = cartModels.firstOrNull {
                                it.cartItem.payingAmount == payingItem.payingAmount
                            }
                        }
                    val accountNumber = viewModel.selectedCartAccount
                        ?.payableDataModel
                        ?.payable
                        ?.utilities
                        ?.accountNumber
                    if (accountNumber != null) {
                        listOf(accountNumber)
                    } else {
                        viewModel.accountListState.value =
                            ContentEvent(cartModels.filter { RewardsMapper.isPositive(it.cartItem.payingAmount) })
                        emptyList()
                    }
                } else {
                    // In the card path, only items with a non-blank account number and a positive
                    // paying amount contribute. The filter guarantees a non-null account number,
                    // so the empty-string fallback in the map is never taken.
                    cartItems
                        .filter { cartItem ->
                            val accountNumber = cartItem.payable.utilities?.accountNumber
                            accountNumber != null && accountNumber.isNotBlank() && cartItem.payingAmount > 0
                        }.map { cartItem ->
                            val utilities = cartItem.payable.utilities
                            val accountNumber = utilities?.accountNumber
                            accountNumber ?: ""
                        }
                }.takeUnless {
                    it.isEmpty()
                }

                // Branch order matters. PayNow is checked first, then the UNI$ method, and any
                // other card goes through card checkout with the collected account numbers.
                payNowAccounts?.let { accounts ->
                    when {
                        viewModel.selectedCreditCard.value?.isPayNowCard() == true -> {
                            viewModel.submitPayNow(false)
                        }
                        viewModel.selectedCreditCard.value?.isUniDollarMethod() == true -> {
                            viewModel.infoBannerState.value = true
                            viewModel.payByUobState.value = ConsumableEvent()
                        }
                        else -> viewModel.onMain { viewModel.checkoutCards(accounts) }
                    }
                } ?: run {
                    viewModel.infoBannerState.value = true
                }
            }
        }

        // new payment menu inline
        handlePaymentMenuInline()

        val hasOutstandingPayBanner = fromOutstandingPayBanner.isNotBlank()
        viewModel.run {
            // The payment-method hint is shown only for banner entry with the toggle enabled.
            if (hasOutstandingPayBanner && featureToggleManager.isPaymentMethodCopyEnabled()) {
                paymentMethodHintState.value =
                    ContentEvent(
                        appConfigManager.getConfig().getString("payment_config_payment_method_copy")
                    )
            }
        }

        viewModel.run {
            // When the feature is off, loading is shown and the card list is empty. When only card
            // fetching is off, a message is shown with an empty list. Otherwise cards are fetched
            // on the IO dispatcher.
            if (!isFeatureEnabled()) {
                loadingState.value = ContentEvent(true)
                creditCards.value = emptyList()
            } else {
                if (!cartUseCase.isActionAvailable(PaymentAction.FETCH_CREDIT_CARD)) {
                    messageState.value = stringProvider.getString(R.string.payment_cards_unavailable)
                    setCreditCards(emptyList())
                } else {
                    onIO {
                        fetchCreditCards()
                    }
                }
            }
        }

        viewModel.run {
            onMain {
                fetchAllPayables(this@run)
            }
        }
        viewModel.checkScamAlert("utilities_payment_announcement")

        // Handle dialog result from parent
        setFragmentResultListener(CREDIT_CARD_DIALOG_REQUEST_KEY) { requestKey, bundle ->
            if (requestKey == CREDIT_CARD_DIALOG_REQUEST_KEY) {
                getContextForDialog {
                    val creditCard = bundle.getParcelable<CreditCard>(EXTRA_SELECTION)
                    viewModel.selectedCreditCard.value = creditCard
                    updateSelectedCardUi(creditCard)
                }
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        with(viewModel) {
            utilityAccountInfo.observe(viewLifecycleOwner) {
                updateUi()
            }
            payables.observe(viewLifecycleOwner) {
                updateUi()
            }
            creditCards.observe(viewLifecycleOwner) {
                updatePaymentMethod(it)
                if (accountSelectionResult.value?.content == true) {
                    updateCreditCardNotAvailable()
                }
                // The card-limit text shows when there are no cards or when the add-card
                // placeholder is present.
                binding.textCardLimit.setVisible(it.isEmpty() || it.any { card -> card.cardScheme == "ADD_CARD" })
            }
            selectedCreditCard.observe(viewLifecycleOwner) {
                updateTotalAmountUi()
            }
            generalError.observe(viewLifecycleOwner, defaultErrorHandler)
            undViewModel.initAuthResultData.observe(viewLifecycleOwner, EventObserver<PaymentResponse> {
                // A missing amount is passed as a payment reference of 0.
                onPaymentResult(it.status, it.amount ?: 0, "Utilities unidollar")
            })
            utilityResponse.observe(viewLifecycleOwner, EventObserver<PayUtilitiesResponseV10> {
                onPaymentResult(it.status, it.amount ?: 0, "Utilities card")
            })
            utilityErrorMessage.observe(viewLifecycleOwner, EventObserver<String> {
                baseActivity?.setResult(Activity.RESULT_OK)
                baseActivity?.showFragmentWithTransition(
                    CheckoutInProgressFragment.newInstance(it, cachedPageSizes?.second ?: -1, fromOutstandingPayBanner),
                    false,
                    null
                )
            })
            // Both this observer and the UNI$ observer write the same button state, so the latest
            // emission wins.
            infoBannerResult.observe(viewLifecycleOwner) {
                binding.buttonPayNow.isEnabled = it == true
            }
            uobPayButtonEnabled.observe(viewLifecycleOwner) {
                binding.buttonPayNow.isEnabled = it
            }
            undViewModel.payNowUnavailable.observe(viewLifecycleOwner) {
                binding.paymentMethodPayNow.setNotAvailable(PaymentType.PAYNOW)
            }
            paymentMethodHintText.observe(viewLifecycleOwner, EventObserver<String> {
                binding.paymentMethodHintText.text = it
                binding.paymentMethodHintText.setVisible(it.isNotBlank())
            })
            announcementCreative.observe(viewLifecycleOwner, EventObserver<TextCreative> {
                binding.scamAlertBannerView.bind(it) { link -> baseActivity?.handleDeeplink(Uri.parse(link), shouldFinish = false) }
            })
            placementEvent.observe(viewLifecycleOwner) { placement ->
                val banner = placement?.takeUnless { it.content.isEmpty() }
                if (banner != null) {
                    binding.placementBannerView.visibility = View.VISIBLE
                    binding.placementBannerView.bindCreatives(
                        banner.content,
                        viewLifecycleOwner,
                        { intent, _, index ->
                            baseActivity?.openExternalIntent(intent)
                            trackPlacementClick(banner, banner.content[index])
                        },
                        { index -> trackPlacementImpression(banner, banner.content[index]) }
                    )
                } else {
                    binding.placementBannerView.visibility = View.GONE
                }
            }
            accountSelectionResult.observe(viewLifecycleOwner, EventObserver<Boolean> {
                updateCreditCardNotAvailable()
            })
            loadingResult.observe(viewLifecycleOwner, EventObserver<Boolean> {
                // A loading result clears the card list and the current selection.
                binding.paymentMethodCreditCard.setDefaultLabelVisibility(false)
                binding.recyclerViewCards.setItems(emptyList())
                binding.recyclerViewCards.setVisible(false)
                selectedCreditCard.value = null
                binding.paymentMethodCreditCard.setForceUpdateCreditCard(PaymentType.CREDIT_CARD)
            })
            undViewModel.uniDollarUnavailable.observe(viewLifecycleOwner) {
                binding.paymentMethodUOB.setNotAvailable(PaymentType.UOB_UNI_DOLLAR)
            }
        }
        registerPaymentMenuInline()
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.screenViewBuilder("Payment Screen", "Bill and Payment").build()

    private fun registerPaymentMenuInline() {
        viewModel.pendingTransaction.observe(viewLifecycleOwner, EventObserver<Unit> {
            showPendingTransactionDialog()
        })
        viewModel.accountListResult.observe(viewLifecycleOwner, EventObserver<List<CartAccountModel>> {
            binding.buttonPayNow.isEnabled = true
            navigateTo(
                SelectOneAccountFragmentV2.newInstance(it, viewModel.selectedCartAccount),
                addToBackStack = false
            )
        })
        viewModel.orderResult.observe(viewLifecycleOwner, EventObserver<PayNowOrderItem> {
            navigatePayNowCheckout(it)
        })
        viewModel.payByUob.observe(viewLifecycleOwner, EventObserver {
            handlePayByUob()
        })
        viewModel.payNowOrderResult.observe(viewLifecycleOwner, EventObserver<PayNowOrderItem> {
            showPayNowPendingTransactionDialog(it)
        })
        viewModel.messageResult.observe(viewLifecycleOwner) { message ->
            val title = getString(R.string.oops)
            showDialog(title, message, R.drawable.fail_2_240_px, getString(R.string.ok))
        }
    }

    private fun showPendingTransactionDialog() {
        viewModel.trackScreenView("Payment Processing Popup Screen", "Bill and Payment")
        val title = getString(R.string.payment_processing)
        val message = getString(R.string.pending_transaction_message)
        val okText = getString(R.string.ok)
        showDialog(title, message, R.drawable.ic_payment_processing, okText)
    }

    private fun showPayNowPendingTransactionDialog(payNowOrderItem: PayNowOrderItem) {
        viewModel.trackScreenView("Payment Processing Popup Screen", "Bill and Payment")
        val title = getString(R.string.payment_processing)
        val message = getString(R.string.pending_transaction_message)
        val cancelText = getString(R.string.cancel)
        val proceedText = getString(R.string.proceed)
        showDialog(
            title,
            message,
            R.drawable.ic_payment_processing,
            proceedText,
            { navigatePayNowCheckout(payNowOrderItem) },
            cancelText
        )
    }

    private fun showMightyAppUnavailableDialog() {
        viewModel.trackScreenView("UOB Download UOB Tmrw App Popup Screen", "Bill and Payment")
        val title = getString(R.string.download_mighty_title)
        val message = getString(R.string.download_mighty_msg)
        val okText = getString(R.string.ok)
        showDialog(
            title = title,
            message = message,
            positiveText = okText,
            onPositive = null
        )
    }

    private fun showUobTnc() {
        val tncUrl = viewModel.appConfigManager.getConfig().getString("urls_utilities_uob_uni_dollar_tnc")
            .takeIf { it.isHttpUrl() }
            .orEmpty()
            .takeIf { it.isNotEmpty() }
        tncUrl?.let { url ->
            baseActivity?.let { activity ->
                val host = getHost(url)
                // The title is replaced when the URL host is in the configured list. An unparsable
                // or blank host becomes an empty string.
                val replaceTitle = viewModel.appConfigManager.getConfig()
                    .readStringList("title_replace_domains").orEmpty().contains(host)
                activity.showFragment(
                    UniTncFragment.newInstance(
                        url,
                        replaceTitle,
                        getString(R.string.accept_and_continue),
                        cartItemAdapter?.getCartItems() ?: emptyList()
                    ),
                    "UniTncFrag"
                )
            }
        }
    }

    private fun getHost(url: String): String {
        return Uri.parse(url)?.host?.takeUnless { it.isBlank() } ?: ""
    }

    private fun updateCreditCardNotAvailable() {
        binding.paymentMethodCreditCard.setNotAvailable(PaymentType.CREDIT_CARD)
        binding.paymentMethodCreditCard.setDefaultLabelVisibility(false)
        updateCreditCardSection()
        viewModel.selectedCreditCard.value = null
    }

    private fun updateUi() {
        (viewModel.payables.value)?.let { payables ->
            if (premiseId.isEmpty()) {
                // Update own payables
                payables.own?.let {
                    updateAdapter(it)
                }
            } else {
                // Update only for this premise
                payables.shared?.let {
                    updateAdapter(it.filter { payable -> payable.utilities?.premiseId == premiseId })
                }
            }
        }
    }

    private fun updateAdapter(payables: List<PayableDetails>) {
        // An empty payables list leaves the adapter, the total and the total container untouched.
        if (payables.isNotEmpty()) {
            // The adapter is created once, on the first non-empty list, and reused afterwards.
            // Until then every cartItemAdapter access is a no-op.
            if (cartItemAdapter == null) {
                cartItemAdapter = PayableAdapter {
                    updateTotalAmountUi()
                }
            }
            binding.payableList.adapter = cartItemAdapter

            val selectedCartItems = mutableListOf<CartItem>()

            // Saved cart items take precedence. Only when none are saved is every payable with a
            // positive amount preselected at its full amount. For example, amounts 1500, 0 and
            // null give a single item paying 1500.
            viewModel.cartItems.takeUnless {
                it.isEmpty()
            }?.let {
                selectedCartItems.addAll(it)
            } ?: run {
                selectedCartItems.addAll(
                    payables.filter {
                        it.amount?.takeIf { amount -> amount > 0 } != null
                    }.map {
                        CartItem(payable = it, payingAmount = it.amount ?: 0)
                    }
                )
            }

            cartItemAdapter?.run {
                cartItems.clear()
                cartItems.addAll(selectedCartItems)
            }

            updateTotalAmountUi()
            binding.layoutBottomBar.visibility = View.VISIBLE
            // When premises are known, this replaces the items set above. The cart becomes one
            // item per payable with a positive amount, sorted by payableComparator, each keeping
            // the paying amount selected above (a saved edit or the full amount). If there are no
            // selected payables or no premises, the items and models are both emptied.
            viewModel.utilityAccountInfo.value?.premises?.let { premises ->
                val selectedPayables = selectedCartItems.map { it.payable }
                val payableModels = mutableListOf<PayableDataModel>()
                val populatedPayableResult = if (selectedPayables.isNotEmpty() && premises.isNotEmpty()) {
                    val premiseList = premises.toList()
                    selectedPayables.forEach { payable ->
                        val accountNumber = payable.utilities?.accountNumber ?: ""
                        val premiseNames = getPremiseNames(accountNumber, premiseList)
                        if ((payable.amount ?: 0) > 0) {
                            payableModels.add(
                                PayableDataModel(
                                    payable,
                                    premiseNames.first ?: "",
                                    getPremiseAddress(accountNumber, premiseList),
                                    false,
                                    false,
                                    false,
                                    premiseNames.second ?: ""
                                )
                            )
                        }
                    }
                    val sortedModels = payableModels.sortedWith(payableComparator())
                    Pair(sortedModels, sortedModels.map {
                        CartItem(it.payable, selectedCartItems.first { item -> item.payable === it.payable }.payingAmount)
                    })
                } else {
                    Pair(payableModels, emptyList())
                }

                // Items and payableModels come from the same sorted list, so index i in each
                // refers to the same payable. The Pay Now handler relies on this when it pairs
                // them by index.
                cartItemAdapter?.run {
                    cartItems.clear()
                    cartItems.addAll(populatedPayableResult.second)
                    this.payableModels.clear()
                    this.payableModels.addAll(populatedPayableResult.first)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Amounts are in cents. Only positive paying amounts are summed. The payment exceeds if any
     * item pays more than its own payable amount, or if the subtotal is above the premise or own
     * maximum.
     */
    fun updateTotalAmountUi() {
        val cartItems = cartItemAdapter?.getCartItems()
        val maxPayableAmount = getMaxPayableAmount()
        var isExceedAmount = false
        var subtotal = 0
        cartItems?.run {
            takeIf { it.isNotEmpty() }?.forEach {
                if (it.payingAmount > 0) {
                    subtotal += it.payingAmount

                    if (isExceedAmount.not()) {
                        isExceedAmount = it.payingAmount > (it.payable.amount ?: 0)
                    }
                }
            }
        }

        if (isExceedAmount || subtotal > maxPayableAmount) {
            isExceedAmount = true
        }
        // Dividing by 100 always terminates, so BigDecimal.divide needs no rounding mode. For
        // example, a subtotal of 12345 is shown as $123.45 in the US currency format.
        val subtotalString = NumberFormat.getCurrencyInstance(Locale.US).format(
            subtotal.toBigDecimal().divide(HUNDRED.toBigDecimal()))

        // Pay is allowed only for a non-zero subtotal that does not exceed. With no cards or no
        // selection, it is allowed only when the selected method is the PayNow card, and a null
        // selection counts as not PayNow.
        val triggerPayNow = if (subtotal != 0 && !isExceedAmount) {
            if (viewModel.creditCards.value.isNullOrEmpty() || viewModel.selectedCreditCard.value == null) {
                viewModel.selectedCreditCard.value?.isPayNowCard() == true
            } else {
                true
            }
        } else {
            false
        }

        val selectedCard = viewModel.selectedCreditCard.value
        // The UNI$ method additionally requires canProceed on the current cart.
        val triggerPayByUob = if (selectedCard != null && selectedCard.isUniDollarMethod()) {
            triggerPayNow && viewModel.isPayableByAccounts(cartItems ?: emptyList())
        } else {
            triggerPayNow
        }

        binding.run {
            textViewTotalAmount.text = subtotalString
            buttonPayNow.isEnabled = triggerPayByUob
        }
    }

    private fun updateCreditCardSection(
        creditCards: List<CreditCard> = viewModel.creditCards.value ?: emptyList(),
        selectedCard: CreditCard? = null
    ) {
        val cardModels = creditCards.takeIf { value -> value.isEmpty().not() }?.mapIndexed { index, card ->
            val isEditEnabled = viewModel.run {
                card.cardScheme != "ADD_CARD" && accountSelectionResult.value?.content == true
            }

            val cardStyle = when {
                card.cardScheme == "ADD_CARD" -> Pair(
                    R.drawable.ic_add_card,
                    viewModel.stringProvider.getString(R.string.payment_add_card_type_name)
                )
                else -> Pair(card.getCardIcon(), card.getMaskedCardNumber())
            }

            CheckoutCreditCardModel(
                creditCard = card,
                contentDescription = when {
                    // The index is the card's zero-based position in the full list, placeholder
                    // and PayNow entries included.
                    card.isAddCardPlaceHolder() -> viewModel.stringProvider.getString(R.string.payment_you_may_also_add)
                    card.isPayNowCard() -> viewModel.stringProvider.getString(R.string.payment_bank_tile)
                    else -> viewModel.stringProvider.getStringFormatted(R.string.payment_registered_credit_card, index)
                },
                icon = cardStyle.first,
                label = cardStyle.second,
                labelColor = if (isEditEnabled) R.color.grey500 else R.color.gunmetal,
                subTitle = card.subTitle,
                shouldShowDefault = if (isEditEnabled) false else card.isDefaultCard,
                shouldShowMaintenance = isEditEnabled,
                iconNarrowRight = if (card == selectedCard && card.obfuscatedCardNumber.isNotEmpty()) R.drawable.ic_tick_filled_24_px else 0
            )
        } ?: emptyList()

        val holders = cardModels.map {
            CheckoutCreditCardItem(it) { model ->
                selectCreditCardInline(model.creditCard)
            }
        }
        binding.recyclerViewCards.setItems(holders)
    }

    /**
     * The placeholder opens the add-card screen. For a real card, updateCartAdapter must run
     * before selectedCreditCard is set, because it compares the previous selection with the new
     * card to decide whether to clear the PayNow account.
     */
    private fun selectCreditCardInline(creditCard: CreditCard) {
        if (creditCard.isAddCardPlaceHolder()) {
            viewModel.trackClickEvent(
                "Bill and Payment - Pay Now",
                "Add Credit / Debit Card Button"
            )
            navigateToAddCard()
        } else {
            trackPayment(creditCard.cardNetwork)
            updateSelectedCardUiInline(viewModel.creditCards.value ?: emptyList(), creditCard)
            updateCartAdapter(creditCard)
            viewModel.selectedCreditCard.value = creditCard
        }
    }

    fun trackPayment(cardNetwork: CreditCard.CardNetwork) {
        viewModel.trackClickEvent(
            "Profile - Select Payment Method",
            "Payment Select Button",
            getPaymentType(cardNetwork)
        )
    }

    fun updateCartAdapter(creditCard: CreditCard) {
        viewModel.run {
            val curentCard = selectedCreditCard.value
            // Moving from the PayNow card to a different card clears the chosen PayNow account in
            // both the view model and the adapter.
            if (curentCard != null) {
                if (curentCard.isPayNowCard() && curentCard.obfuscatedCardNumber != creditCard.obfuscatedCardNumber) {
                    // clear selection
                    selectedCartAccount = null
                    cartItemAdapter?.run {
                        selectedAccount = null
                        notifyDataSetChanged()
                    }
                }
            }
        }

        updateTotalAmountUi()
    }

    fun updateSelectedCardUi(creditCard: CreditCard?) {
        if (creditCard != null) {
            binding.textViewPaymentMethod.text = creditCard.getMaskedCardNumber()
            binding.textViewPaymentMethod.setCompoundDrawablesWithIntrinsicBounds(creditCard.getCardIcon(), 0, 0, 0)
            val userId = viewModel.userProvider.getUserData().value?.id
            if (userId != null && creditCard.isPayNowCard()) {
                // Remember users that have already used PayNow
                val savedUserIds = viewModel.userAccessHelper.appDataStore.getPaynowSeenUserIds()
                    .takeUnless { it.isBlank() }
                    ?.split(Regex(","))
                    ?.takeUnless { it.isEmpty() }
                if (savedUserIds?.any { it == userId } != true) {
                    viewModel.userAccessHelper.appDataStore.addPaynowSeenUserId(userId)
                }
            }
        } else {
            showAddCardDisplay()
        }
    }

    private fun showAddCardDisplay() {
        binding.containerAddCard.root.visibility = View.GONE
        binding.containerPaymentMethod.visibility = View.VISIBLE
        binding.textViewPaymentMethod.text = getString(R.string.selected_card)
        binding.textViewPaymentMethod.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_card_success_24_px,
            0,
            0,
            0
        )
    }

    private fun updatePaymentMethod(creditCards: List<CreditCard>) {
        updatePaymentMenuInlineStyle(creditCards)
    }

    private fun updatePaymentMenuInlineStyle(creditCards: List<CreditCard>) {
        binding.containerAddCard.root.setVisible(false)
        binding.containerPaymentMethod.setVisible(false)
        binding.containerMenuInline.setVisible(true)
        binding.recyclerViewCards.setVisible(true)
        binding.dividerLine.setVisible(false)
        val payNowCard = viewModel.buildPayNowCard(fromOutstandingPayBanner)
        if (payNowCard != null) {
            binding.paymentMethodPayNow.setVisible(true)
            binding.paymentMethodPayNow.bind(payNowCard, PaymentType.PAYNOW)
            binding.paymentMethodPayNow.setPaymentMethodSelected(
                viewModel.selectedCreditCard.value?.isPayNowCard() ?: false
            )
        } else {
            binding.paymentMethodPayNow.setVisible(false)
        }
        binding.paymentMethodUOB.setVisible(true)
        val uniDollarCard = viewModel.buildUniDollarCard()
        binding.paymentMethodUOB.bind(uniDollarCard, PaymentType.UOB_UNI_DOLLAR)
        updateSelectedCardUiInline(creditCards, getSelectedCreditCard(creditCards), true)
    }

    private fun getSelectedCreditCard(creditCards: List<CreditCard>): CreditCard? {
        // The default non-placeholder card is chosen and written back only when nothing is
        // selected yet. An existing selection is returned unchanged.
        return viewModel.selectedCreditCard.value ?: creditCards.firstOrNull {
            it.isDefaultCard && !it.isAddCardPlaceHolder()
        }.also {
            viewModel.selectedCreditCard.value = it
        }
    }

    private fun updateSelectedCardUiInline(
        creditCards: List<CreditCard>,
        selectedCard: CreditCard?,
        isTypingAnimation: Boolean = false
    ) {
        binding.paymentMethodCreditCard.bind(creditCards.firstOrNull(), PaymentType.CREDIT_CARD)
        // The card list stays visible when a card is selected, or when the first entry is the
        // add-card placeholder.
        binding.recyclerViewCards.setVisible(selectedCard != null || creditCards.firstOrNull()?.cardScheme == "ADD_CARD")
        if (selectedCard != null) {
            binding.paymentMethodCreditCard.apply {
                setDefaultLabelVisibility(creditCards.isNotEmpty())
                if (creditCards.firstOrNull { safeLetCard ->
                        safeLetCard.cardScheme == selectedCard.cardScheme &&
                            safeLetCard.obfuscatedCardNumber == selectedCard.obfuscatedCardNumber
                    } != null) {
                    setPaymentMethodSelected(true)
                    binding.paymentMethodPayNow.setPaymentMethodSelected(false)
                    binding.paymentMethodUOB.setPaymentMethodSelected(false)
                } else {
                    setPaymentMethodSelected(false)
                }
            }
        } else {
            binding.paymentMethodCreditCard.apply {
                setDefaultLabelVisibility(false)
                setPaymentMethodSelected(false)
            }
        }

        updateCreditCardSection(creditCards, selectedCard)
    }

    private fun updateSelectedPayNowUi() {
        updateCreditCardSection()
        binding.paymentMethodCreditCard.setPaymentMethodSelected(false)
        binding.paymentMethodUOB.setPaymentMethodSelected(false)
        binding.paymentMethodPayNow.setPaymentMethodSelected(true)
    }

    private fun updateSelectedUobUi() {
        updateCreditCardSection()
        binding.paymentMethodCreditCard.setPaymentMethodSelected(false)
        binding.paymentMethodPayNow.setPaymentMethodSelected(false)
        binding.paymentMethodUOB.setPaymentMethodSelected(true)
        handlePayButtonWithUobMethod()
    }

    private fun manageCreditCardSection() {
        viewModel.trackClickEvent(
            "Bill and Payment - Pay Now",
            "Credit/Debit Card Button"
        )
        // While the loading result is true, tapping the card section opens payment management
        // instead of expanding or collapsing the list.
        if (viewModel.loadingResult.value?.content == true) {
            baseActivity?.navigateTo(Label(ScreenRoutes.MANAGE_PAYMENT_ACTIVITY))
        } else {
            if (binding.recyclerViewCards.visibility == View.VISIBLE) {
                val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up)
                animation.setAnimationListener(object : AnimatorListenerAdapter(), Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation) {
                        // The list is hidden only after the slide-up ends, so the animation stays
                        // visible.
                        binding.recyclerViewCards.setVisible(false)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}

                    override fun onAnimationStart(animation: Animation) {}
                })
                binding.recyclerViewCards.startAnimation(animation)

                binding.paymentMethodCreditCard.collapseArrow()
            } else {
                val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
                animation.setAnimationListener(object : AnimatorListenerAdapter(), Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // The list is made visible at the start of the slide-down so the animation
                        // can be seen.
                        binding.recyclerViewCards.setVisible(true)
                    }

                    override fun onAnimationEnd(animation: Animation) {}

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                binding.recyclerViewCards.startAnimation(animation)

                binding.paymentMethodCreditCard.expandArrow()
            }
        }
    }

    fun handlePayByUob() {
        if (mightyAppAvailable()) {
            showUobTnc()
        } else {
            showMightyAppUnavailableDialog()
        }
    }

    private fun mightyAppAvailable(): Boolean {
        val referringMerchantId = "REFERRING_MERCHANT_ID"
        val urlStr = UniDollarConfig.constructMightysgSchemeUri(referringMerchantId, "")
        val myAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlStr))
        val packageManager = requireActivity().packageManager
        var appInstalled = false
        if (packageManager != null) {
            // The app counts as installed when at least one activity resolves the scheme URI.
            val resolverLists = packageManager.queryIntentActivities(myAppIntent, 0)
            appInstalled = !resolverLists.isNullOrEmpty()
        }
        return appInstalled
    }

    private fun handlePayButtonWithUobMethod() {
        viewModel.run {
            if (selectedCreditCard.value?.isUniDollarMethod() == true) {
                binding.buttonPayNow.isEnabled = viewModel.isPayableByAccounts(cartItemAdapter?.getCartItems() ?: emptyList())
            }
        }
    }

    // new payment menu inline
    private fun handlePaymentMenuInline() {

        binding.paymentMethodPayNow.setOnClick {
            viewModel.buildPayNowCard(fromOutstandingPayBanner)?.let { card ->
                if (card.subTitle.isBlank()) {
                    viewModel.trackClickEvent(
                        "Bill and Payment - Pay Now",
                        "PayNow QR Button",
                        getPaymentType(card.cardNetwork)
                    )
                    viewModel.selectedCreditCard.value = card
                    updateSelectedPayNowUi()
                    updateCartAdapter(card)
                } else {
                    goToPlayStore()
                }
            }
        }

        binding.paymentMethodCreditCard.setOnClick {
            manageCreditCardSection()
        }

        binding.paymentMethodUOB.setOnClick {
            viewModel.trackClickEvent("Bill and Payment - Pay Now", "Pay with UNI$ Button")
            // updateCartAdapter runs before the selection changes, so leaving PayNow clears its
            // chosen account.
            viewModel.buildUniDollarCard().run {
                updateCartAdapter(this)
                viewModel.selectedCreditCard.value = this
            }
            updateSelectedUobUi()
        }
    }

    private fun getPaymentType(cardNetwork: CreditCard.CardNetwork): Pair<String, String> {
        val cardType = when (cardNetwork) {
            CreditCard.CardNetwork.MASTERCARD -> GA_MASTERCARD
            CreditCard.CardNetwork.VISA -> GA_VISA
            CreditCard.CardNetwork.AMEX -> GA_AMEX
            else -> GA_OTHERS
        }
        return Pair("payment_type", cardType)
    }

    private fun onPaymentResult(status: String, paymentReference: Int, paymentType: String) {
        navigateTo(
            CheckoutSummaryFragment.newInstance(
                status = status,
                paymentAmount = paymentReference,
                fromOutstandingPayBanner = fromOutstandingPayBanner,
                paymentType = paymentType
            )
        )

        if (status == PAYMENT_STATUS_SUCCESS) {
            val currentUserId = viewModel.userProvider.getUserData().value?.id
            val accountOwnerId = viewModel.getAccountOwnerId(premiseId)
            // The pay-on-behalf event is tracked only for a successful payment where the current
            // user differs from the account owner.
            if (currentUserId != accountOwnerId) {
                viewModel.trackCustomResultEvent(
                    "Result",
                    "Bill and Payment - Special Case",
                    "Pay on Behalf"
                )
            }
        }
    }

    /**
     * Total possible max payable amount
     */
    private fun getMaxPayableAmount(): Int {
        var maxPayableAmount = 0
        // The sum is the user's own payables, or the shared payables of this premise when
        // premiseId is set. Null amounts are skipped. For example, 2000, null and 500 give 2500.
        if (premiseId.isNotEmpty()) {
            // Only shared payables of this premise
            viewModel.payables.value?.shared?.filter {
                it.utilities?.premiseId == premiseId && (it.amount ?: -1) >= 0
            }?.forEach {
                maxPayableAmount += it.amount ?: 0
            }
        } else {
            // Own payables of current user
            viewModel.payables.value?.own?.filter {
                (it.amount ?: -1) >= 0
            }?.forEach {
                maxPayableAmount += it.amount ?: 0
            }
        }

        return maxPayableAmount
    }

    override fun onInitAuthComplete(initAuthResult: PaymentInitAuthResult?) {
        // Only a 3DS2 result continues. Without a cart, account info and a selected card, the flow
        // stops with a generic error and the info banner. A null or other version shows the error
        // dialog.
        if (initAuthResult != null && initAuthResult.authType == ThreeDsVersion.THREE_DS2) {
            val cartItems = cartItemAdapter?.getCartItems()?.takeUnless { it.isEmpty() }
            if (cartItems != null) {
                val maxPayableAmount = getMaxPayableAmount()
                viewModel.run {
                    val accountInfo = utilityAccountInfo.value
                    if (accountInfo != null && selectedCreditCard.value != null) {
                        onMain {
                            payUtilitiesV10(initAuthResult, cartItems, accountInfo, maxPayableAmount)
                        }
                        return
                    }
                    _generalError.postDefaultError()
                    infoBannerState.postValue(true)
                    return
                }
            }
            // The logger is created on first use, with a second null check inside the lock so only
            // one instance is made.
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(TAG, "Cart items are empty after init auth", LogLevel.ERROR)
        } else {
            showDefaultErrorDialog(getString(R.string.generic_error))
        }
    }

    override fun onAresInitAuthComplete(initAuthResultData: AresInitAuthResult) {}

    override fun onAresInitAuthFailed(error: ResourceError) {
        // Only an invalid card token error is handled here, and every other error type is ignored.
        if (error.type == ResourceError.ErrorType.CARD_INVALID_TOKEN) {
            viewModel.handleError(error)
        }
    }

    override val initAuthContainerId: Int = R.id.initAuthContainer

    companion object {

        private const val PAYMENT_STATUS_SUCCESS = "SUCCESS"

        private const val TAG = "CheckoutFragment"

        private const val ARG_FROM_OUSTANDING_BANNER = "args_from_outstanding_banner"

        private const val ARG_PREMISE_ID = "args_premise_id"

        private const val CREDIT_CARD_DIALOG_REQUEST_KEY = "credit_card_dialog"

        private const val EXTRA_SELECTION = "sg.com.brilalor.spservices.selection"

        private const val GA_PAYMENT_CATEGORY = "Adhoc utilities"

        private const val GA_VISA = "visa"

        private const val GA_MASTERCARD = "mastercard"

        private const val GA_AMEX = "amex"

        private const val GA_OTHERS = "others"

        /**
         * Amounts are held in cents, and this converts them to dollars for display.
         */
        const val HUNDRED = 100

        fun newInstance(accountNumber: String = "", fromOutstandingBanner: String = ""): CheckoutFragment = CheckoutFragment().apply {
            arguments = Bundle().also {
                // The accountNumber parameter is stored under the premise id key and read back in
                // onCreate as premiseId.
                it.putString(ARG_PREMISE_ID, accountNumber)
                it.putString(ARG_FROM_OUSTANDING_BANNER, fromOutstandingBanner)
            }
        }
    }

}
