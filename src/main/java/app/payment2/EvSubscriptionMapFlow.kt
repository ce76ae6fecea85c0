/*
 * Turns a flow of EV subscription responses into a flow of card recurring entries. Each upstream
 * value is emitted downstream exactly once, after mapping through the bills source's mapper for
 * the given card id.
 */
package app.payment2

import app.payment.model.CardRecurringInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.ev.EvSubscriptionsResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class EvSubscriptionMapFlow(
    private val source: Flow<ResourceV2<EvSubscriptionsResponse>>,
    private val billsSource: UtilityBillsSourceImpl,
    private val cardExternalId: String
) : Flow<ResourceV2<List<CardRecurringInfo>>> {
    override suspend fun collect(collector: FlowCollector<ResourceV2<List<CardRecurringInfo>>>) {
        source.collect { value ->

            collector.emit(when(value) {
                is ResourceV2.Success -> {
                    val evSubscriptionResult = value.data
                    // A success that carries no data becomes an empty success list, not an error.
                    if (evSubscriptionResult != null) {
                        val items = billsSource.mapper.getEvSubscriptionItems(cardExternalId, evSubscriptionResult)
                        ResourceV2.Success(items)
                    } else {
                        ResourceV2.Success(emptyList<CardRecurringInfo>())
                    }

                }
                is ResourceV2.Error -> {
                    // Upstream error details are not carried over; a new ResourceError is emitted
                    // instead.
                    ResourceV2.Error(ResourceError())
                }
            })

        }
    }
}
