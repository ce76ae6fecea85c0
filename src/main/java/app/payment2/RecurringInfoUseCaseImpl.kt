/*
 * Builds a card's recurring-payment list by joining two sources: the card's recurring accounts
 * from the repository, wrapped in RecurringInfoFlow, and all EV subscriptions, wrapped in
 * EvSubscriptionFlow. Both wrappers receive this use case. RecurringInfoCombinedFlow merges their
 * latest values and gives an error unless both are successes. Otherwise it gives one list that
 * carries an add-new entry and is sorted by service type.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.payment.EvSubscriptionMapper
import app.payment.model.CardRecurringInfo
import app.repository.EvRepository
import app.repository.PaymentRepository
import sg.com.brilalor.spservices.api.request.EvSubscriptionsRequest
import sg.com.brilalor.spservices.domain.model.payment.ServiceFilter
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

class RecurringInfoUseCaseImpl(
    val api: PaymentRepository,
    val evApi: EvRepository,
    val summaryMapper: EvSubscriptionMapper,
) : RecurringInfoUseCase {

    /**
     * Built once per instance and reused on every call; it asks for EV-owned plans in any of the
     * three listed statuses.
     */
    val evRequest: EvSubscriptionsRequest =
        EvSubscriptionsRequest(
            planOwner = "EV",
            statuses = listOf(
                "ACTIVE",
                "SUSPENDED",
                "SKIPPED",
            )
        )

    override fun getRecurringInfo(
        cardExternalId: String,
        accountInfo: UtilityAccountInfoModel?,
        maintenanceOnly: Boolean,
    ): Flow<ResourceV2<List<CardRecurringInfo>>> {
        return RecurringInfoCombinedFlow(
            arrayOf<Flow<ResourceV2<*>>>(
                api.getRecurringAccountList(
                    listOf(cardExternalId)
                ).let {
                    RecurringInfoFlow(
                        source = it,
                        useCase = this,
                        maintenanceOnly = maintenanceOnly,
                        accountInfo = accountInfo,
                    )
                },
                evApi.getSubscriptionsAll(
                    evRequest
                ).let {
                    EvSubscriptionFlow(
                        source = it,
                        useCase = this,
                        cardExternalId = cardExternalId
                    )
                }
            )
        )
    }

    private class RecurringInfoCombinedFlow(
        private val flows: Array<Flow<ResourceV2<*>>>,
    ) : Flow<ResourceV2<List<CardRecurringInfo>>> {

        override suspend fun collect(
            collector: FlowCollector<ResourceV2<List<CardRecurringInfo>>>
        ) {
            // combine emits nothing until both flows have emitted once. After that it re-evaluates
            // on each later emission from either flow, always using each flow's latest value.
            combine(*flows) {
                val resource: ResourceV2<List<CardRecurringInfo>> =
                    if (it.all { flowValue -> flowValue is ResourceV2.Success<*> }) {
                        val recurringInfos = ArrayList<CardRecurringInfo>()
                        it.forEach { flowValue ->
                            val data = (flowValue as ResourceV2.Success<*>).data as List<CardRecurringInfo>?
                            if (!data.isNullOrEmpty()) {
                                recurringInfos.addAll(data)
                            }
                        }
                        // When both lists are empty the result is an empty success with no add-new
                        // entry, so the add-new row only appears alongside at least one real
                        // entry.
                        if (recurringInfos.isNotEmpty()) {
                            recurringInfos.add(
                                CardRecurringInfo(ServiceFilter.ADD_NEW, Object())
                            )
                            if (recurringInfos.size > 1) {
                                recurringInfos.sortWith(CardRecurringComparator())
                            }
                        }
                        ResourceV2.Success(recurringInfos)
                    } else {
                        ResourceV2.Error(
                            ResourceError()
                        )
                    }
                resource
            }.collect(collector)
        }
    }

    /**
     * Orders entries by the declaration order of their ServiceFilter type. Entries of equal type
     * compare as 0, and because the list sort is stable they keep their concatenation order.
     */
    private class CardRecurringComparator : Comparator<CardRecurringInfo> {
        override fun compare(o1: CardRecurringInfo, o2: CardRecurringInfo): Int {
            return o1.type.ordinal.compareTo(o2.type.ordinal)
        }
    }
}
