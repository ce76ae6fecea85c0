/*
 * Holds the state of a marketplace checkout in progress: a one-shot payment status behind a
 * read-only LiveData view, plus a navigation text channel.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.event.ContentEvent
import app.repository.PaymentRepository
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.payment.MarketPlaceOrderPaymentStatus

class MarketPlaceCheckoutInProgressViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val paymentRepository: PaymentRepository
) : BaseViewModel(vmInjectionWrapper) {

    val paymentStatus = MutableLiveData<ContentEvent<MarketPlaceOrderPaymentStatus>>()
    val paymentStatusLiveData: LiveData<ContentEvent<MarketPlaceOrderPaymentStatus>> = paymentStatus
    val navigationEvent = MutableLiveData<TextContent>()

    init {
        // Hands the payment repository to the base class while the object is being built.
        attachRepositories(paymentRepository)
    }
}
