/*
 * Wraps a flow of payment results and re-emits every item in order. A Success whose data is null
 * becomes an Error carrying a default ResourceError, so collectors can rely on every Success
 * holding a body. Errors pass on with the same error.
 */
package app.repository

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.model.payment.MarketPlaceRecPaymentResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class PaymentResourceFlow(private val source: Flow<ResourceV2<MarketPlaceRecPaymentResponse>>)
    : Flow<ResourceV2<MarketPlaceRecPaymentResponse>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ResourceV2<MarketPlaceRecPaymentResponse>>) {
        // The source is collected only when this flow is collected, once per collector.
        source.collect {
            // A success without data is passed on as an error
            collector.emit(when (it) {
                is ResourceV2.Success -> it.data?.let { body ->
                    ResourceV2.Success(body)
                } ?: ResourceV2.Error(ResourceError())
                is ResourceV2.Error -> ResourceV2.Error(it.error)
            })
        }
    }
}
