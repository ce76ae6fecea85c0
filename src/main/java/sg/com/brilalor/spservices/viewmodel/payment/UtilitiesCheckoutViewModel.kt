/*
 * Holds the checkout screen state for paying utility bills, passing its repositories and use cases
 * to CheckoutBaseViewModel. On creation it attaches the repositories, starts observing the utility
 * account data, shows the checkout announcement and loads the placement banner on the main thread.
 * The account list in accountItems is rebuilt by refreshCartAccounts, which also sets
 * selectedCartAccount. buildPayNowOrderItem then combines that selection with the observed
 * utilityAccountInfo to build the order item. The forever-observer added at start-up is removed in
 * onCleared.
 */
package sg.com.brilalor.spservices.viewmodel.payment

import app.adapters.CartPayableUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.payment.async.CartAccountHandler
import app.payment.async.fetchPlacementBanner
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import app.event.ContentEvent
import rewards.mapping.RewardsMapper
import app.ui.items.CartPayNowItem
import ev.MaintenanceConfig
import app.payment.PaymentSettings
import paymenttype.PaymentTypeInfo
import app.repository.PaymentRepository
import app.repository.PlacementRepository
import sg.com.brilalor.spservices.api.request.PayNowOrderItem
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.bill.CartItem
import sg.com.brilalor.spservices.model.bill.Payables
import sg.com.brilalor.spservices.model.payment.CartAccountModel
import sg.com.brilalor.spservices.model.payment.CreditCard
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
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.ViewModelObserver

class UtilitiesCheckoutViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val userProvider: UserProvider,
    private val utilitiesProvider: UtilitiesProvider,
    paymentRepository: PaymentRepository,
    private val appConfigManager: AppStateProvider,
    val placementProvider: PlacementRepository,
    val stringProvider: StringResolver,
    featureToggleManager: FeatureToggleManager,
    private val cartUseCase: PendingPaymentUseCase,
    private val paymentUseCase: PaymentAvailability,
    aresInitAuthUseCase: AresInitAuthUseCase,
    deviceMapper: DeviceMapper,
    private val utilitiesUseCase: CheckoutPayablesUseCase,
    paymentSettings: PaymentSettings,
    maintenanceConfig: MaintenanceConfig,
    private val utilitiesAdhocCreateOrderUseCase: UtilityPaymentRepository
) :
    CheckoutBaseViewModel(
        vmInjectionWrapper,
        featureToggleManager,
        placementProvider,
        stringProvider,
        aresInitAuthUseCase,
        deviceMapper,
        paymentUseCase,
        paymentRepository,
        paymentSettings,
        maintenanceConfig,
        userProvider
    ) {

    val utilityAccountInfo = MediatorLiveData<UtilityAccountInfoModel>()
    val payables = MediatorLiveData<Payables>()
    val errorMessageEvent = MutableLiveData<ContentEvent<String>>()
    val confirmDialog = MutableLiveData<TextContent>()
    val cancelDialog = MutableLiveData<TextContent>()
    val countEvent = MutableLiveData<ContentEvent<Int>>()
    /**
     * Read-only view of countEvent; the view model posts to countEvent and the screen observes
     * count.
     */
    val count: LiveData<ContentEvent<Int>> = countEvent
    val accountItems = MutableLiveData<List<CartPayNowItem>>()
    val navigationEvent = MediatorLiveData<ConsumableEvent>()
    val navigation: LiveData<ConsumableEvent> = navigationEvent
    val placement = MutableLiveData<Placement>()
    var enabledState = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> = enabledState
    val cartAccountsEvent = MutableLiveData<ContentEvent<List<CartAccountModel>>>()
    val cartAccountsLive: LiveData<ContentEvent<List<CartAccountModel>>> = cartAccountsEvent
    /**
     * Written by refreshCartAccounts and read by buildPayNowOrderItem; null means no account is
     * chosen, and then no order item is built.
     */
    var selectedCartAccount: CartAccountModel? = null
    var pendingIndexPair: Pair<Int, Int>? = null
    var checkoutJob: PaymentTypeInfo? = null
    /**
     * Starts empty, so getCartItems returns an empty list until this is assigned.
     */
    var cartAccountList: List<CartAccountModel> = mutableListOf()
    val refreshEvent = MutableLiveData<ConsumableEvent>()
    val refresh: LiveData<ConsumableEvent> = refreshEvent
    val dismissEvent = MutableLiveData<ConsumableEvent>()
    val dismiss: LiveData<ConsumableEvent> = dismissEvent

    /**
     * The base class's navigationState is served by cancelDialog, so a post through either name
     * reaches the same observers.
     */
    override val navigationState: MutableLiveData<TextContent> get() {
        return cancelDialog
    }

    /**
     * Likewise, errorState and confirmDialog are one and the same LiveData.
     */
    override val errorState: MutableLiveData<TextContent> get() {
        return confirmDialog
    }

    /**
     * Returns one CartItem per cart account, in list order.
     */
    fun getCartItems(): List<CartItem> {
        return cartAccountList.map { it.cartItem }
    }

    private val utilityAccountObserver: Observer<Resource<UtilityAccountInfoModel>> =
        ViewModelObserver(this)

    /**
     * Returns null in four cases: no selection, a paying amount that RewardsMapper does not treat
     * as positive, no utility account info yet, or no premise account whose number matches the
     * selected one.
     */
    fun buildPayNowOrderItem(): PayNowOrderItem? {
        val selectedAccount = selectedCartAccount
        if (selectedAccount == null || !RewardsMapper.isPositive(selectedAccount.cartItem.payingAmount)) {
            return null
        }
        val accountInfo = utilityAccountInfo.value ?: return null
        // Flattens every premise's accounts into one list, treating null premises or null account
        // lists as empty. For example, premise P1 with accounts A and B plus premise P2 with null
        // accounts gives [A, B].
        val accounts = (accountInfo.premises ?: arrayOf()).flatMap { it.accounts ?: listOf() }
        // find returns the first account whose number matches, so if numbers repeat across
        // premises the earliest premise wins.
        val premiseAccount = accounts.find {
            it.accountNumber == CartPayableUtils.getPayableUtilities(selectedAccount)?.accountNumber
        }
        // A null system or bpNumber is sent as an empty string. The amount is taken from the cart
        // item, and the last two arguments are fixed literals.
        return if (premiseAccount == null) null else PayNowOrderItem(
            CartPayableUtils.getPayableUtilities(selectedAccount)?.accountNumber ?: "",
            premiseAccount.system ?: "",
            premiseAccount.bpNumber ?: "",
            selectedAccount.cartItem.payingAmount,
            "SGD",
            "INFINITY"
        )
    }

    /**
     * Always uses the key "payment_type"; any card network besides the three listed maps to
     * "others".
     */
    fun getPaymentTypePair(cardNetwork: CreditCard.CardNetwork) = when (cardNetwork) {
        CreditCard.CardNetwork.MASTERCARD -> "payment_type" to "mastercard"
        CreditCard.CardNetwork.VISA -> "payment_type" to "visa"
        CreditCard.CardNetwork.AMEX -> "payment_type" to "amex"
        else -> "payment_type" to "others"
    }

    init {
        attachRepositories(paymentRepository, utilitiesProvider)
        // observeForever has no lifecycle owner, so this observer stays active until onCleared
        // removes it.
        utilitiesProvider.getUtilityAccount().observeForever(utilityAccountObserver)
        showAnnouncement("infinity_bill_checkout_announcement")
        onMain { fetchPlacementBanner() }
    }

    companion object {

        // Marks the item whose utilities account matches the chosen one as selected
        // and remembers that account as the current selection.
        @JvmStatic
        fun refreshCartAccounts(
            viewModel: UtilitiesCheckoutViewModel,
            CartAccount: CartAccountModel
        ) {
            // If accountItems has no value yet, nothing is rebuilt and selectedCartAccount keeps
            // its old value.
            viewModel.accountItems.value?.let { list ->
                var isAlred: Boolean
                val updatedList =
                    list.map {
                        // An item is marked selected exactly when its utilities account number
                        // equals the chosen account's number.
                        isAlred = CartPayableUtils.getPayableUtilities(it.model.cartAccountItem)?.accountNumber ==
                                CartPayableUtils.getPayableUtilities(CartAccount)?.accountNumber
                        it.model.copy(
                            isSelected = isAlred
                        )
                    }
                // Takes the first selected item, so if several share the number the earliest one
                // becomes the selection. If none match, the selection becomes null.
                viewModel.selectedCartAccount = updatedList.find { it.isSelected }?.cartAccountItem

                val updatedItemList = updatedList.map {
                    // Each rebuilt item gets a fresh CartAccountHandler bound to this view model.
                    CartPayNowItem(
                        it,
                        CartAccountHandler(viewModel)
                    )
                }
                // setValue follows LiveData's rule that it must be called on the main thread.
                viewModel.accountItems.setValue(updatedItemList)
            }
        }
    }

    override fun onCleared() {
        // Must use the same LiveData instance and observer as the init block. Without this
        // removal, the view model would stay referenced after it is cleared.
        utilitiesProvider.getUtilityAccount().removeObserver(utilityAccountObserver)
        super.onCleared()
    }
}
