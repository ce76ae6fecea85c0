package app.payment.async

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.payment2.AresCallbackSource
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * Base of the 3-D Secure screens: while the issuer's page is shown it polls the Ares callback of
 * the authentication, and once the card holder is through it lets the subclass settle the order
 * ([completeAcsPayment] for orders the app reads back by id, [checkOrderStatus] for EV
 * subscriptions). A status is posted to [toastMessage], a failed payment to [acsResult], an
 * expired card to [dialogState] and a callback that never arrives to [navigationEvent].
 */
abstract class AbstractPayment3dsViewModel(
    private val aresCallbackSource: AresCallbackSource,
    vmInjectionWrapper: ViewModelDependencies
) : BaseViewModel(vmInjectionWrapper) {

    val toastMessage = MutableLiveData<ContentEvent<String>>()
    val toastMessageLiveData: LiveData<ContentEvent<String>> get() = toastMessage
    val changeCardResult: LiveData<ContentEvent<String>> get() = toastMessage

    val navigationEvent = MutableLiveData<ConsumableEvent>()
    val navigationEventLiveData: LiveData<ConsumableEvent> get() = navigationEvent
    val acsCallbackError: LiveData<ConsumableEvent> get() = navigationEvent

    val acsResult = MutableLiveData<ContentEvent<String>>()
    val acsResultLiveData: LiveData<ContentEvent<String>> get() = acsResult
    val paymentFailure: LiveData<ContentEvent<String>> get() = acsResult
    val changeCardFailed: LiveData<ContentEvent<String>> get() = acsResult

    val dialogState = MutableLiveData<TextContent>()
    val dialogStateLiveData: LiveData<TextContent> get() = dialogState
    val cardExpired: LiveData<TextContent> get() = dialogState
    val cardExpiredError: LiveData<TextContent> get() = dialogState

    /** Reads back the order [id] once the card holder is through; the default ends as failed. */
    open fun completeAcsPayment(orderType: PaymentPurpose, id: String?) {
        acsResult.postValue(ContentEvent(PAYMENT_FAILED))
    }

    /** Checks the order seeded with [clientSeedId]; the default reads it back by id. */
    open fun checkOrderStatus(orderType: PaymentPurpose, clientSeedId: String) {
        completeAcsPayment(orderType, clientSeedId)
    }

    /** The page reported the order itself (a utilities payment): stop polling and read it back. */
    fun getOrder(orderId: String) {
        aresCallbackSource.isPollingEnabled = false
        completeAcsPayment(PaymentPurpose.UTILITIES_ADHOC_PAY, orderId)
    }

    /**
     * Polls the callback of [mpgsOrderId] every [POLL_INTERVAL_MS] until the card holder is
     * through, polling is turned off, or [MAX_POLLS] polls have passed (then [navigationEvent]).
     */
    fun observeAcsCallback(orderType: PaymentPurpose, mpgsOrderId: String) {
        aresCallbackSource.isPollingEnabled = true
        onIO {
            var polls = 0
            while (aresCallbackSource.isPollingEnabled) {
                when (val result = aresCallbackSource.observeCallback(mpgsOrderId).first()) {
                    is ResourceV2.Success -> {
                        aresCallbackSource.isPollingEnabled = false
                        val orderId = result.data?.billingOrderId
                        when {
                            orderId.isNullOrBlank() -> acsResult.postValue(ContentEvent(PAYMENT_FAILED))
                            orderType == PaymentPurpose.EV_SUBSCRIPTION_SIGNUP ||
                                orderType == PaymentPurpose.EV_SUBSCRIPTION_CHANGE_CARD ->
                                checkOrderStatus(orderType, orderId)
                            else -> completeAcsPayment(orderType, orderId)
                        }
                    }
                    is ResourceV2.Error -> when {
                        result.error.type == ResourceError.ErrorType.PAYMENT_CARD_EXPIRY_ERROR -> {
                            aresCallbackSource.isPollingEnabled = false
                            dialogState.postValue(TextContent(R.string.digital_wallet_card_expired))
                        }
                        result.error.underlyingError == PENDING && ++polls < MAX_POLLS -> delay(POLL_INTERVAL_MS)
                        else -> {
                            aresCallbackSource.isPollingEnabled = false
                            navigationEvent.postValue(ConsumableEvent())
                        }
                    }
                }
            }
        }
    }

    /** Stops polling, e.g. when the card holder leaves the issuer's page. */
    fun stopAcsCallback() {
        aresCallbackSource.isPollingEnabled = false
    }

    /** Data of [flow] with its errors handled as [BaseViewModel] does, [onError] for the rest. */
    @JvmName("handleErrorOf")
    fun <T> handleError(flow: Flow<ResourceV2<T>>, onError: (ResourceError) -> Unit): Flow<T> =
        flow.handleError(onError)

    public override fun onCleared() {
        aresCallbackSource.isPollingEnabled = false
        super.onCleared()
    }

    companion object {
        const val PAYMENT_FAILED = "FAILED"
        private const val PENDING = "pending"
        private const val POLL_INTERVAL_MS = 2000L
        private const val MAX_POLLS = 90
    }
}
