/*
 * Holds the state of the utilities checkout screen. It keeps the user's premises and accounts,
 * builds the list of payment methods, checks cart amounts, and runs the PayNow and card payment
 * flows by posting LiveData events that the screen observes. Construction registers a forever
 * observer on the utilities provider's account stream, which feeds utilityAccountInfo, and
 * onCleared removes it again. For PayNow, the screen first picks an account through
 * updateSelectedAccount, which sets selectedCartAccount, and submitPayNow then reads it. For
 * cards, checkoutCards checks for pending transactions before it starts authentication with
 * selectedCreditCard.
 */
package sg.com.brilalor.spservices.viewmodel

import app.payment.PaymentSettings
import accounts.accountIdsOf
import rewards.mapping.RewardsMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.domain.AppStateProvider
import greenup.CampaignRepository
import app.adapters.CartPayableUtils
import app.ui.items.CartPayNowItem
import app.event.ConsumableEvent
import app.event.ContentEvent
import livedata.trigger
import ev.MaintenanceConfig
import app.repository.PaymentRepository
import app.repository.PlacementRepository
import app.repository.UserAccessHelper
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.request.PayNowOrderItem
import sg.com.brilalor.spservices.core.FeatureToggleManager
import app.viewmodel.coroutines.ViewModelObserver
import app.viewmodel.coroutines.ObservedValueReceiver
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.bill.CartItem
import sg.com.brilalor.spservices.model.bill.Payables
import sg.com.brilalor.spservices.model.payment.CartAccountModel
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.PayUtilitiesResponseV10
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import app.analytics.StringResolver
import app.analytics.TextContent
import app.payment2.AresInitAuthUseCase
import app.payment2.CheckoutPayablesUseCase
import app.payment2.DeviceMapper
import app.payment2.PaymentAvailability
import app.payment2.PendingPaymentUseCase
import app.payment2.UtilityPaymentRepository
import app.viewmodel.coroutines.CheckoutBaseViewModel
import app.viewmodel.coroutines.fetchPlacementBanner
import app.viewmodel.coroutines.PayNowPendingCheck
import app.viewmodel.coroutines.ViewModelDependencies
import app.payment2.UtilityPaymentRepositoryImpl
import sg.com.brilalor.spservices.api.request.PaymentInitAuthRequest
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.TextCreative
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Implements ObservedValueReceiver so that ViewModelObserver(this) can hand each utility account
 * value to onObservedValue. Constructor parameters without val only go to CheckoutBaseViewModel;
 * later code reaches featureToggleManager through the base class.
 */
class CheckoutViewModel(
    viewModelDependencies: ViewModelDependencies,
    val userProvider: UserProvider,
    private val utilitiesProvider: UtilitiesProvider,
    val paymentRepository: PaymentRepository,
    val appConfigManager: AppStateProvider,
    val userAccessHelper: UserAccessHelper,
    val placementProvider: PlacementRepository,
    val stringProvider: StringResolver,
    featureToggleManager: FeatureToggleManager,
    val paymentOptionUseCase: PendingPaymentUseCase,
    val cartUseCase: PaymentAvailability,
    val campaignRepository: CampaignRepository,
    aresInitAuthUseCase: AresInitAuthUseCase,
    deviceMapper: DeviceMapper,
    val utilitiesUseCase: CheckoutPayablesUseCase,
    accessControl: PaymentSettings,
    maintenanceConfig: MaintenanceConfig,
    val utilitiesAdhocCreateOrderUseCase: UtilityPaymentRepository,
) : CheckoutBaseViewModel(
    viewModelDependencies,
    featureToggleManager,
    placementProvider,
    stringProvider,
    aresInitAuthUseCase,
    deviceMapper,
    cartUseCase,
    paymentRepository,
    accessControl,
    maintenanceConfig,
    userProvider
), ObservedValueReceiver<Resource<UtilityAccountInfoModel>> {

    /**
     * Written only by onObservedValue on a successful resource, so a loading or failed value keeps
     * the last successful data. Stays null until the first success, and isPayableByAccounts,
     * submitPayNow and getAccountOwnerId all read it.
     */
    val utilityAccountInfo: MediatorLiveData<UtilityAccountInfoModel?> = MediatorLiveData()
    val payables: MediatorLiveData<Payables?> = MediatorLiveData()
    /**
     * Written only by setCreditCards, which always appends the ADD_CARD entry while there are
     * fewer than three cards.
     */
    val creditCards: MediatorLiveData<List<CreditCard>> = MediatorLiveData()
    /**
     * The card whose cardExternalId checkoutCards sends to initAuth; while it is null, a checkout
     * with no pending transaction starts nothing.
     */
    val selectedCreditCard: MutableLiveData<CreditCard?> = MutableLiveData()
    val utilityResponse: MediatorLiveData<ContentEvent<PayUtilitiesResponseV10>?> = MediatorLiveData()
    private val utilityResponseResult: LiveData<ContentEvent<PayUtilitiesResponseV10>?> = utilityResponse
    val utilityErrorMessage: MutableLiveData<ContentEvent<String>?> = MutableLiveData()
    /**
     * Also returned as errorState (see below), so errors raised in the base class arrive here
     * together with the PayNow error that submitPayNow posts.
     */
    val payNowDialogState: MutableLiveData<TextContent> = MutableLiveData()
    /**
     * Backs the navigationState override, so base-class navigation text is written here.
     */
    private val navigationText: MutableLiveData<TextContent> = MutableLiveData()
    private val navigationEvent: MutableLiveData<ConsumableEvent?> = MutableLiveData()
    val navigationEventResult: LiveData<ConsumableEvent?> = navigationEvent
    private val snackbarEvent: MutableLiveData<ConsumableEvent?> = MutableLiveData()
    val snackbarEventResult: LiveData<ConsumableEvent?> = snackbarEvent
    private val accountSelectionState: MutableLiveData<ContentEvent<Boolean>?> = MutableLiveData()
    val accountSelectionResult: LiveData<ContentEvent<Boolean>?> = accountSelectionState
    val loadingState: MutableLiveData<ContentEvent<Boolean>?> = MutableLiveData()
    val loadingResult: LiveData<ContentEvent<Boolean>?> = loadingState
    var cachedPageSizes: Pair<Int, Int>? = null
    @JvmField val cartAccountItems = MutableLiveData<List<CartPayNowItem>?>()
    var selectedCartAccount: CartAccountModel? = null
    val payNowOrderEvent: MutableLiveData<ContentEvent<PayNowOrderItem>?> = MutableLiveData()
    val payNowOrderResult: LiveData<ContentEvent<PayNowOrderItem>?> = payNowOrderEvent
    val paymentResultState: MediatorLiveData<ContentEvent<ConsumableEvent>?> = MediatorLiveData()
    val paymentResultLiveData: LiveData<ContentEvent<ConsumableEvent>?> = paymentResultState
    val placementEvent: MutableLiveData<Placement?> = MutableLiveData()
    /**
     * infoBannerResult points at the object held here at construction, so set .value rather than
     * assigning a new LiveData to this var.
     */
    var infoBannerState: MutableLiveData<Boolean?> = MutableLiveData()
    val infoBannerResult: LiveData<Boolean?> = infoBannerState
    /**
     * errorMessageResult points at this object from construction, so replacing the var would leave
     * readers observing the old one.
     */
    private var errorMessageState: MutableLiveData<ContentEvent<String>?> = MutableLiveData()
    var errorMessageResult: LiveData<ContentEvent<String>?> = errorMessageState
    val accountListState: MutableLiveData<ContentEvent<List<CartAccountModel>>?> =
        MutableLiveData()
    val accountListResult: LiveData<ContentEvent<List<CartAccountModel>>?> = accountListState
    val orderState: MutableLiveData<ContentEvent<PayNowOrderItem>?> =
        MutableLiveData()
    val orderResult: LiveData<ContentEvent<PayNowOrderItem>?> = orderState
    val messageState: MutableLiveData<String?> = MutableLiveData()
    val messageResult: LiveData<String?> = messageState
    private val dismissEvent: MutableLiveData<ConsumableEvent?> = MutableLiveData()

    var cartItems: MutableList<CartItem> = mutableListOf()

    /** The hint over the payment methods (the configured copy), when opened from the outstanding-bill banner. */
    val paymentMethodHintState: MutableLiveData<ContentEvent<String>?> = MutableLiveData()
    val paymentMethodHintText: LiveData<ContentEvent<String>?> = paymentMethodHintState

    private val announcementState: MutableLiveData<ContentEvent<TextCreative>?> = MutableLiveData()

    /** The announcement shown as a banner over the checkout ([checkScamAlert]). */
    val announcementCreative: LiveData<ContentEvent<TextCreative>?> = announcementState

    /** UNI$ was chosen to pay: the screen checks for the bank's app and shows its terms. */
    val payByUobState: MutableLiveData<ConsumableEvent?> = MutableLiveData()
    val payByUob: LiveData<ConsumableEvent?> = payByUobState

    /** Whether the pay button may be used to pay with UNI$. */
    val uobPayButtonEnabled: MutableLiveData<Boolean> = MutableLiveData()

    private val pendingTransactionState: MutableLiveData<ContentEvent<Unit>?> = MutableLiveData()

    /** One of the accounts to pay has a payment still being processed, so it is not paid again. */
    val pendingTransaction: LiveData<ContentEvent<Unit>?> = pendingTransactionState

    /**
     * Kotlin runs property initializers and init blocks in text order, so this block runs before
     * utilityAccountObserver below exists.
     */
    init {
        attachRepositories(paymentRepository, utilitiesProvider)
    }

    /**
     * Must be declared above the next init block, which registers it; if the order were swapped,
     * the registration would read the property before it is initialized.
     */
    val utilityAccountObserver: Observer<Resource<UtilityAccountInfoModel>> = ViewModelObserver(this)

    init {
        // observeForever is not tied to a lifecycle, which is why onCleared must remove this
        // observer.
        utilitiesProvider.utilityAccount.observeForever(utilityAccountObserver)
        // Notify when PayNow is not available as a payment option
        if (!cartUseCase.isAvailable(PaymentAvailability.PaymentType.PAYNOW)) {
            snackbarEvent.trigger()
        }
        // Either base-class check is enough; wrapping the flag in a ContentEvent lets the screen
        // handle the prompt once.
        if (isAccountSelectionRequired() || isAccountSelectionPending()) {
            accountSelectionState.value = ContentEvent(true)
        }
        showAnnouncement("infinity_bill_checkout_announcement")
        fetchPlacementBanner()
    }

    /**
     * Returns a PayNow entry only when fromOutstandingPayBanner is not blank and either the PayNow
     * toggle or the payment method copy toggle is on; otherwise it returns null. For example, with
     * a banner value set, PayNow on and copy off, the card gets an empty subtitle; with the copy
     * toggle on, the subtitle is the configured "payment_config_payment_method_copy" text.
     */
    fun buildPayNowCard(fromOutstandingPayBanner: String): CreditCard? {
        return if (fromOutstandingPayBanner.isNotBlank() && (featureToggleManager.isPayNowEnabled() || featureToggleManager.isPaymentMethodCopyEnabled())) {
            CreditCard(
                cardScheme = "PAYNOW",
                obfuscatedCardNumber = stringProvider.getString(R.string.paynow_title_string),
                subTitle = if (fromOutstandingPayBanner.isNotBlank() && featureToggleManager.isPaymentMethodCopyEnabled()) appConfigManager.preferences
                    .getString("payment_config_payment_method_copy") else ""
            )
        } else {
            null
        }
    }

    /**
     * The UNI_DOLLAR scheme marks this entry as the UNI$ option rather than a stored card.
     */
    fun buildUniDollarCard(): CreditCard {
        return CreditCard(
            cardScheme = "UNI_DOLLAR",
            obfuscatedCardNumber = stringProvider.getString(R.string.uni_dollar_title),
            subTitle = stringProvider.getStringFormatted(R.string.uni_dollar_subtitle, 10)
        )
    }

    /**
     * Copies the given cards and adds the ADD_CARD placeholder while there are fewer than three.
     * Zero cards give only the placeholder, two cards give three entries, and three or more cards
     * give no placeholder. postValue lets this run off the main thread, and observers see the list
     * later.
     */
    fun setCreditCards(cardsList: List<CreditCard>) {
        var creditList: MutableList<CreditCard> = mutableListOf()
        if (cardsList.isNotEmpty()) {
            creditList.addAll(cardsList)
        }
        if (cardsList.size < 3) {
            creditList.add(CreditCard(cardScheme = "ADD_CARD"))
        }
        creditCards.postValue(creditList)
    }

    /**
     * Runs in two stages. First, any item whose payable amount is null or below its payingAmount
     * makes the whole check false. Then at least one item must have an amount and a payingAmount
     * of at least 1000, with its utilities account number among the ids that accountIdsOf yields
     * for the loaded premises.
     */
    fun isPayableByAccounts(payables: List<CartItem>): Boolean {
        // All payable amounts are greater than or equal to
        // the paying amounts in the cart
        payables.forEach {
            // Elvis binds tighter than <, so a null amount becomes -1 and returns false.
            if (it.payable.amount?.compareTo(it.payingAmount) ?: -1 < 0) {
                return false
            }
        }
        // There exists at least 1 payable amount that is greater than or equal to 1000,
        // and its utility account number equals one of the premise account numbers
        val premises = utilityAccountInfo.value?.premises ?: arrayOf()
        val premiseAccountIds = premises.flatMap { premise ->
            premise.accounts?.flatMap { accountIdsOf(it.accountNumber.orEmpty()) }.orEmpty()
        }.distinct()

        // For example, amount 1200 and paying 1000 on a premise account gives true, while paying
        // 999 on the same account gives false.
        return payables.any { cartItem ->
            cartItem.payable.amount.let { it?.compareTo(1000) ?: -1 >= 0 }
                    && cartItem.payable.amount.let { it?.compareTo(cartItem.payingAmount) ?: -1 >= 0 }
                    && cartItem.payingAmount >= 1000
                    && premiseAccountIds.contains(cartItem.payable.utilities?.accountNumber)
        }
    }

    /**
     * Static, so Java callers and each item's tap callback can call it with the view model passed
     * in. When cartAccountItems is null, it does nothing.
     */
    companion object {
        @JvmStatic
        fun updateSelectedAccount(checkoutViewModel: CheckoutViewModel, selectedAccountModel: CartAccountModel) {
            checkoutViewModel.cartAccountItems.value?.let { items ->
                val cartAccounts = items.map {
                    // Marks items by matching utilities account numbers, so every item with the
                    // chosen number is selected. If both sides give a null number, null == null
                    // also marks the item.
                    it.model.copy(
                        isSelected =
                        CartPayableUtils.getPayableUtilities(
                            it.model.cartAccountItem
                        )?.accountNumber == CartPayableUtils.getPayableUtilities(
                            selectedAccountModel
                        )?.accountNumber
                    )
                }
                // find takes the first selected item, or null when nothing matched.
                checkoutViewModel.selectedCartAccount = cartAccounts.find { it.isSelected }?.cartAccountItem
                // Rebuilds each item with a callback back into this method, so every tap reselects
                // and redraws the whole list. The plain value assignment needs the main thread.
                checkoutViewModel.cartAccountItems.value = cartAccounts.map {
                    CartPayNowItem(it) { account ->
                        updateSelectedAccount(checkoutViewModel, account)
                    }
                }
            }
        }
    }

    /**
     * showPrompt only controls the analytics event. The flow needs selectedCartAccount with a
     * positive payingAmount; without one, the user is asked to select an account.
     */
    fun submitPayNow(showPrompt: Boolean) {
        if (showPrompt) {
            trackClickEvent("PayNow QR - Select Account", "Select Button")
        }
        // Set before any check, so the pay button attempt ends on every path through this method.
        infoBannerState.value = true
        // The order uses the premise account entry with the same account number, because its
        // system and bpNumber go into the PayNow order, together with the amount, SGD and
        // INFINITY.
        selectedCartAccount?.takeIf { RewardsMapper.isPositive(it.cartItem.payingAmount) }?.let { premiseAccountModel ->
            val payNowItem = utilityAccountInfo.value?.premises
                ?.toList()?.flatMap { it.accounts.orEmpty() }
                ?.find { premisesAccountEntity ->
                    premisesAccountEntity.accountNumber == CartPayableUtils.getPayableUtilities(
                        premiseAccountModel
                    )?.accountNumber
                }?.let {
                    PayNowOrderItem(
                        CartPayableUtils.getPayableUtilities(premiseAccountModel)?.accountNumber.orEmpty(),
                        it.system.orEmpty(),
                        it.bpNumber.orEmpty(),
                        premiseAccountModel.cartItem.payingAmount,
                        "SGD",
                        "INFINITY"
                    )
                }
            // If no premise account matches, for example because account info has not loaded, the
            // error goes to payNowDialogState; otherwise the pending-transaction check runs on the
            // main thread before the order.
            payNowItem?.let {
                onMain { PayNowPendingCheck(this@CheckoutViewModel, it).run() }
            } ?: payNowDialogState.postErrorMessage()
        } ?: run {
            messageState.value = stringProvider.getString(R.string.error_msg_select_at_least_one_account)
        }
    }

    /**
     * Card checkout of [accountNumbers]: when one of them has a payment still being processed the
     * user is told so; otherwise the chosen card's authentication starts, after which the screen
     * pays ([app.viewmodel.coroutines.payUtilitiesV10]). Both ways end the attempt for the pay
     * button (infoBannerState).
     */
    suspend fun checkoutCards(accountNumbers: List<String>) {
        // When the pending check fails, the pay button is released and the error message goes to
        // the general error state.
        handleErrorAndEmptyBody(paymentOptionUseCase.checkPendingTransactions(accountNumbers)) { error ->
            infoBannerState.value = true
            _generalError.value = TextContent(error.message)
        }.collect { hasPending ->
            if (hasPending) {
                infoBannerState.value = true
                pendingTransactionState.value = ContentEvent(Unit)
            } else {
                // With no selected card, nothing further happens here and infoBannerState is left
                // unchanged.
                selectedCreditCard.value?.let { card ->
                    initAuth(
                        PaymentInitAuthRequest(
                            card.cardExternalId,
                            utilitiesAdhocCreateOrderUseCase.getChannelName(),
                            UtilityPaymentRepositoryImpl.SUB_CHANNEL
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads the announcement placement [placementId] and shows its first text, when it has one, as
     * the banner over the checkout.
     */
    fun checkScamAlert(placementId: String) {
        // Only a Success whose first placement has a first content item with a textCreative
        // updates the banner. Any other result leaves the previous announcement in place.
        onMain(false) {
            placementProvider.getPlacements(listOf(placementId)).collect { result ->
                (result as? ResourceV2.Success)?.data?.firstOrNull()?.content?.firstOrNull()?.textCreative?.let {
                    announcementState.value = ContentEvent(it)
                }
            }
        }
    }

    /**
     * The reported position is the creative's index in placement.content, which List.indexOf gives
     * as -1 when the creative is not in that list.
     */
    fun trackPlacementClick(placement: Placement, creative: CreativeContent) =
        trackCreativeClick(placement.name.orEmpty(), creative, placement.content.indexOf(creative))

    fun trackPlacementImpression(placement: Placement, creative: CreativeContent) =
        trackCreativeImpression(placement.name.orEmpty(), creative, placement.content.indexOf(creative))

    /**
     * Who owns the accounts paid: the user for their own bills, else the owner of the shared
     * premise [premiseId] (a payment on behalf).
     */
    fun getAccountOwnerId(premiseId: String): String? =
        if (premiseId.isEmpty()) {
            // An empty premiseId means the user's own bills, so this is the current user's id, or
            // null when user data is not loaded.
            userProvider.getUserData().value?.id
        } else {
            // Null when premises have not loaded, when no premise has this id, or when the
            // matching premise has no shared details.
            utilityAccountInfo.value?.premises?.firstOrNull { it.id == premiseId }?.sharedResourceDetails?.ownerIamId
        }

    /** The user's premises and accounts as the utilities repository loads them (utilityAccountObserver). */
    override fun onObservedValue(value: Resource<UtilityAccountInfoModel>) {
        // Loading and error resources are ignored, so the screen keeps the last successful account
        // data.
        if (value.isSuccess()) {
            utilityAccountInfo.value = value.peekData()
        }
    }

    override val navigationState: MutableLiveData<TextContent> get() = this.navigationText

    /**
     * Routes base-class errors into payNowDialogState, the same LiveData that the PayNow dialog
     * observes.
     */
    override val errorState: MutableLiveData<TextContent> get() = this.payNowDialogState

    override fun onCleared() {
        // Removed before super.onCleared because the observeForever registration would otherwise
        // keep this view model attached to the provider.
        utilitiesProvider.utilityAccount.removeObserver(utilityAccountObserver)
        super.onCleared()
    }
}
