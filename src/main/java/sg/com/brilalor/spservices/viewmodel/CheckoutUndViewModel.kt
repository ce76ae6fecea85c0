package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent
import app.payment2.PaymentAvailability
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.payment.PaymentResponse

/**
 * The UNI$ (UOB) and PayNow side of the bill checkout, shared by the checkout and the UNI$ screens
 * of its activity: the result of bills paid with UNI$, and which of these methods cannot be used now
 * (under maintenance).
 */
class CheckoutUndViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    paymentAvailability: PaymentAvailability
) : BaseViewModel(vmInjectionWrapper) {

    /** Bills paid with UNI$: the payment's status and amount. */
    val initAuthResultData: MutableLiveData<ContentEvent<PaymentResponse>?> = MutableLiveData()

    private val payNowUnavailableState = MutableLiveData<Boolean>()

    val payNowUnavailable: LiveData<Boolean> = payNowUnavailableState

    private val uniDollarUnavailableState = MutableLiveData<Boolean>()

    val uniDollarUnavailable: LiveData<Boolean> = uniDollarUnavailableState

    init {
        if (!paymentAvailability.isAvailable(PaymentAvailability.PaymentType.PAYNOW)) {
            payNowUnavailableState.value = true
        }
        if (!paymentAvailability.isAvailable(PaymentAvailability.PaymentType.UOB_UNI_DOLLAR)) {
            uniDollarUnavailableState.value = true
        }
    }
}
