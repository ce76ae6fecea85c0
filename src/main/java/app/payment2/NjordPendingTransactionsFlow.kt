/*
 * Adapts a flow of account eligibility lists into a flow of Boolean resources. Success data is
 * reduced by the use case's list containsOngoingPayment extension, and errors keep their original
 * error.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.payment.AccountsEligibilityResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

class NjordPendingTransactionsFlow(
    private val origin: Flow<ResourceV2<List<AccountsEligibilityResponse>>>,
    private val useCase: PendingPaymentUseCaseImpl
) : Flow<ResourceV2<Boolean>> {
    override suspend fun collect(collector: FlowCollector<ResourceV2<Boolean>>) {
        // Each collect call runs this map over a fresh collection of origin.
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
