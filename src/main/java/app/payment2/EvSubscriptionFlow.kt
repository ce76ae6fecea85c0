/*
 * Adapts a flow of untyped EV subscription resources into a flow of card recurring entries for one
 * card. Collecting it collects the source through EvSubscriptionCollector. That collector converts
 * each value as it arrives and forwards it downstream, so each input emission yields exactly one
 * output emission and nothing is buffered.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.payment.model.CardRecurringInfo
import sg.com.brilalor.spservices.model.ev.EvSubscriptionsResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class EvSubscriptionFlow(
    private val source: Flow<ResourceV2<*>>,
    private val useCase: RecurringInfoUseCaseImpl,
    private val cardExternalId: String,
) : Flow<ResourceV2<List<CardRecurringInfo>>> {
    override suspend fun collect(collector: FlowCollector<ResourceV2<List<CardRecurringInfo>>>) {
        source.collect(EvSubscriptionCollector(collector, useCase, cardExternalId))
    }

    class EvSubscriptionCollector(
        private val collector: FlowCollector<ResourceV2<List<CardRecurringInfo>>>,
        private val useCase: RecurringInfoUseCaseImpl,
        private val cardExternalId: String,
    ) : FlowCollector<ResourceV2<*>> {
        override suspend fun emit(value: ResourceV2<*>) {
            // The when has no else branch, so Success and Error are the only cases mapped. Error
            // details from the source are dropped: every Error becomes an Error wrapping a fresh
            // default ResourceError.
            val resource: ResourceV2<List<CardRecurringInfo>> =
                when (value) {
                    is ResourceV2.Success<*> -> {
                        // A Success whose data is a non-null value of another type throws
                        // ClassCastException here. Null data counts as no subscriptions and gives
                        // an empty success; otherwise the use case's summaryMapper builds the
                        // entries from the card id and the response.
                        val evSubscriptions = value.data as EvSubscriptionsResponse?
                        if (evSubscriptions != null) {
                            ResourceV2.Success(
                                useCase.summaryMapper.getEvSubscriptionItems(
                                    cardExternalId,
                                    evSubscriptions
                                )
                            )
                        } else {
                            ResourceV2.Success(emptyList<CardRecurringInfo>())
                        }
                    }
                    is ResourceV2.Error -> ResourceV2.Error(
                        ResourceError()
                    )
                }
            collector.emit(resource)
        }
    }
}
