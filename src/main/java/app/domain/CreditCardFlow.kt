/*
 * Maps the create-card flow one item at a time: collect emits each converted answer before taking
 * the next, holding no buffer or state.
 */
package app.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.payment.CreateCardResponseModel
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Turns each answer of the create-card call into the saved card; an answer without card details
 * becomes an error.
 */
internal class CreditCardFlow(
    private val source: Flow<ResourceV2<CreateCardResponseModel>>,
    private val manager: AddCardManagerImpl
) : Flow<ResourceV2<CreditCard>> {

    override suspend fun collect(collector: FlowCollector<ResourceV2<CreditCard>>) {
        // A Success whose data or cardDetails is null becomes an Error with a new ResourceError;
        // an Error keeps its error and only changes type.
        source.collect { value ->
            val result: ResourceV2<CreditCard> = when (value) {
                is ResourceV2.Success -> value.data?.cardDetails?.let { ResourceV2.Success(CreditCard.valueOf(it)) }
                    ?: ResourceV2.Error(ResourceError())
                is ResourceV2.Error -> ResourceV2.Error(value.error)
            }
            collector.emit(result)
        }
    }
}
