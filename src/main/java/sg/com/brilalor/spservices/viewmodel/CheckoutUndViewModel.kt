package sg.com.brilalor.spservices.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.event.ContentEvent
import app.payment.ui.TriItemSelectionAdapter
import app.payment2.PaymentAvailability
import app.payment2.UtilityPaymentRepository
import app.repository.PaymentRepository
import app.util.formatCentsAsCurrency
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.flow.first
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.bill.CartItem
import sg.com.brilalor.spservices.model.payment.OrderDetailsV2
import sg.com.brilalor.spservices.model.payment.PaymentResponse
import sg.com.brilalor.spservices.model.payment.UniBalanceOptions
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UtilitiesProvider

/**
 * The UNI$ (UOB) and PayNow side of the bill checkout, shared by the checkout and the UNI$ screens
 * of its activity: the bill picked for redemption, the user's UNI$ balance and what it can redeem
 * for that bill, the payment with UNI$ and its result, and which of these methods cannot be used
 * now (under maintenance).
 */
class CheckoutUndViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    paymentAvailability: PaymentAvailability,
    val appConfigManager: AppStateProvider,
    val utilitiesProvider: UtilitiesProvider,
    val paymentRepository: PaymentRepository,
    val adhocCreateOrderUseCase: UtilityPaymentRepository,
    val featureToggleManager2: FeatureToggleManager,
    val context: Context
) : BaseViewModel(vmInjectionWrapper) {

    /** Bills paid with UNI$: the payment's status and amount. */
    val initAuthResultData: MutableLiveData<ContentEvent<PaymentResponse>?> = MutableLiveData()

    private val payNowUnavailableState = MutableLiveData<Boolean>()

    val payNowUnavailable: LiveData<Boolean> = payNowUnavailableState

    private val uniDollarUnavailableState = MutableLiveData<Boolean>()

    val uniDollarUnavailable: LiveData<Boolean> = uniDollarUnavailableState

    /** The user's premises and accounts as the utilities repository last loaded them. */
    val utilityAccountInfo: MutableLiveData<UtilityAccountInfoModel?> = MutableLiveData()

    private val utilityAccountObserver = Observer<Resource<UtilityAccountInfoModel>> {
        if (it.isSuccess()) utilityAccountInfo.value = it.peekData()
    }

    /** The cart's bills of the user's own accounts: those that can be paid with UNI$, then the others. */
    val cartItemPairs: MutableLiveData<Pair<List<CartItem>, List<CartItem>>> = MutableLiveData()

    /** The bill picked for redemption. */
    var selectedCartItem: CartItem? = null
        private set

    /** The UNI$ balance and the redemption options for [selectedCartItem]. */
    val uniBalanceOptions: MutableLiveData<UniBalanceOptions> = MutableLiveData()

    /** The options the user picks from: the same answer as [uniBalanceOptions]. */
    val redemptionOptions: LiveData<UniBalanceOptions> get() = uniBalanceOptions

    /** The position of the picked option in [redemptionOptions]. */
    var selectedIndex: Int = 0
        private set

    /** The options' texts and footnotes, as the selection dialog lists them. */
    var selectedPayableIds: Pair<List<String>, List<String>> = Pair(emptyList(), emptyList())

    /** The balance could not be read (e.g. no UNI$ account): the message of the answer. */
    val uniDollarErrorMessage: MutableLiveData<TextContent> = MutableLiveData()

    val genericErrorMessage: MutableLiveData<TextContent> = MutableLiveData()

    val loadingSource: MutableLiveData<Boolean> = MutableLiveData()

    /** A direct UNI$ payment's answer. */
    val paymentResult: MutableLiveData<ContentEvent<PaymentResponse>> = MutableLiveData()

    /** The order of a UNI$ payment made through the order service, once its status is known. */
    val orderStatus: MutableLiveData<ContentEvent<OrderDetailsV2>> = MutableLiveData()

    /** The order being made: the bill and option picked, which a made payment clears. */
    val orderRepository = SelectedOrder()

    inner class SelectedOrder {
        fun clear() {
            selectedCartItem = null
            selectedIndex = 0
        }
    }

    init {
        if (!paymentAvailability.isAvailable(PaymentAvailability.PaymentType.PAYNOW)) {
            payNowUnavailableState.value = true
        }
        if (!paymentAvailability.isAvailable(PaymentAvailability.PaymentType.UOB_UNI_DOLLAR)) {
            uniDollarUnavailableState.value = true
        }
        utilitiesProvider.utilityAccount.observeForever(utilityAccountObserver)
    }

    /** Picks the bill at [position] of the list: the bills that can be paid with UNI$ come first. */
    fun selectCartItem(position: Int) {
        selectedCartItem = cartItemPairs.value?.first?.getOrNull(position)
    }

    fun selectIndex(index: Int) {
        selectedIndex = index
    }

    /** The rows of [items]: the premise's address, the account number and the amount to pay. */
    fun buildSummaryItems(items: List<CartItem>, selectable: Boolean): List<TriItemSelectionAdapter.TriItemDisplay> {
        val premises = utilityAccountInfo.value?.premises.orEmpty()
        return items.map { item ->
            val accountNumber = item.payable.utilities?.accountNumber.orEmpty()
            val premise = premises.firstOrNull { p -> p.accounts.orEmpty().any { it.accountNumber == accountNumber } }
            TriItemSelectionAdapter.TriItemDisplay(
                premise?.address.orEmpty(),
                accountNumber,
                item.payingAmount.formatCentsAsCurrency(),
                if (selectable) R.color.turquoise_blue else null,
                selectable
            )
        }
    }

    /** Reads the balance and the redemption options for paying [amount] cents. */
    fun fetchUniBalanceOptions(amount: String) = onIO {
        when (val result = paymentRepository.getUndBalanceOptions(amount)) {
            is ResourceV2.Success -> result.data?.let { uniBalanceOptions.postValue(it.toUniBalanceOptions()) }
            is ResourceV2.Error -> if (!handleError(result.error)) {
                uniDollarErrorMessage.postValue(TextContent(result.error.message))
            }
        }
    }

    /** The order of [billingOrderId]: its status and amount go to [orderStatus]. */
    fun checkOrderStatus(billingOrderId: String?) = onIO {
        when (val result = paymentRepository.getTransactionDetails(billingOrderId.orEmpty()).first()) {
            is ResourceV2.Success -> result.data?.let { orderStatus.postValue(ContentEvent(it)) }
            is ResourceV2.Error -> handlePaymentError(result.error)
        }
    }

    fun handlePaymentError(error: ResourceError) {
        if (!handleError(error)) showPaymentError(error)
    }

    fun showPaymentError(error: ResourceError) {
        genericErrorMessage.postValue(TextContent(error.message))
    }

    override fun onCleared() {
        utilitiesProvider.utilityAccount.removeObserver(utilityAccountObserver)
        super.onCleared()
    }
}
