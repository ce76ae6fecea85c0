/*
 * Completes a 3-D Secure payment after the ACS step. It refreshes the campaign repository, then
 * waits a delay read from preferences inside an onIO coroutine before fetching the transaction's
 * details. A successful response is posted to orderDetailsV2Data as a ContentEvent. Errors routed
 * to ignoredResourceError post a fixed error text to errorEvents.
 */
package sg.com.brilalor.spservices.viewmodel

import app.payment2.AresCallbackSource
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.event.ContentEvent
import greenup.CampaignRepository
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.delay
import app.payment.async.AbstractPayment3dsViewModel
import app.repository.PaymentRepository
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import sg.com.brilalor.spservices.model.payment.OrderDetails
import sg.com.brilalor.spservices.model.payment.OrderDetailsV2

class CheckoutInProgressViewModel(
        vmInjectionWrapper: ViewModelDependencies,
        val campaignRepository: CampaignRepository,
        private val paymentRepository: PaymentRepository,
        aresCallbackSource: AresCallbackSource
) : AbstractPayment3dsViewModel(aresCallbackSource, vmInjectionWrapper) {

    val orderDetailsData = MediatorLiveData<ContentEvent<OrderDetails>>()
    val orderDetailsV2Data = MediatorLiveData<ContentEvent<OrderDetailsV2>>()
    /**
     * Written from the IO coroutine, which is why postValue is used below rather than setValue.
     */
    val errorEvents = MutableLiveData<TextContent>()

    override fun completeAcsPayment(orderType: PaymentPurpose, transactionId: String?) {
        campaignRepository.refresh()
        onIO {
            // delay() takes milliseconds, so the preference value is read as a wait in
            // milliseconds.
            delay(vmInjectionWrapper.appConfigManager.preferences
                    .readLong("payment_config_bolt2_verify_utilities_adhoc_order_delay"))
            // A null transaction id is requested as an empty string.
            paymentRepository.getTransactionDetails(transactionId.orEmpty())
                    .handleErrorAndEmptyBody(
                            ignoredResourceError = {
                                errorEvents.postValue(TextContent(R.string.payment_error_get_order_details))
                            })
                    .collect { response ->
                        orderDetailsV2Data.postValue(ContentEvent(response))
                    }
        }
    }
}
