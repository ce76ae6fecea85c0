/*
 * Adapts a flow of pending-transactions responses into a flow of Boolean resources. Success data
 * is reduced by the use case's containsOngoingPayment extension, and errors keep their original
 * error.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.response.PendingTransactionsResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

class BoltPendingTransactionsFlow(
    private val origin: Flow<ResourceV2<PendingTransactionsResponse>>,
    private val useCase: PendingPaymentUseCaseImpl
) : Flow<ResourceV2<Boolean>> {
    override suspend fun collect(collector: FlowCollector<ResourceV2<Boolean>>) {
        // The mapping runs inside collect, so every collection of this flow collects origin again.
        origin.map { resource ->
            when (resource) {
                is ResourceV2.Success -> ResourceV2.Success(
                    with(useCase) { resource.data.containsOngoingPayment() }
                )
                is ResourceV2.Error -> ResourceV2.Error(resource.error)
            }
        }.collect(collector)
    }
}
