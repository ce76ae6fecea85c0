/*
 * Turns a resource of recurring accounts into a pair: display entries and the raw account list,
 * matched against the supplied utility account details. Collecting the flow collects the source
 * through UtilityRecurringCollector, which maps each value and emits it downstream at once, one
 * output per input. A success yields two empty lists, a single maintenance entry, or one utilities
 * entry per matched account. Any error becomes a fresh default error.
 */
package app.payment2

import app.analytics.prettifyUtilities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.payment.model.CardRecurringInfo
import sg.com.brilalor.spservices.domain.model.payment.ServiceFilter
import sg.com.brilalor.spservices.model.payment.RecurringAccounts
import sg.com.brilalor.spservices.model.payment.RecurringPremise
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import app.util.AddressFormatter

class UtilityRecurringFlow(
    private val source: Flow<ResourceV2<*>>,
    private val billsSource: UtilityBillsSourceImpl,
    private val accountInfo: UtilityAccountInfoModel?,
    private val maintenanceOnly: Boolean,
) : Flow<ResourceV2<Pair<List<CardRecurringInfo>, List<RecurringAccounts>>>> {
    override suspend fun collect(collector: FlowCollector<ResourceV2<Pair<List<CardRecurringInfo>, List<RecurringAccounts>>>>) {
        source.collect(UtilityRecurringCollector(collector, billsSource, accountInfo, maintenanceOnly))
    }

    class UtilityRecurringCollector(
        private val collector: FlowCollector<ResourceV2<Pair<List<CardRecurringInfo>, List<RecurringAccounts>>>>,
        private val billsSource: UtilityBillsSourceImpl,
        private val accountInfo: UtilityAccountInfoModel?,
        private val maintenanceOnly: Boolean,
    ) : FlowCollector<ResourceV2<*>> {
        override suspend fun emit(value: ResourceV2<*>) {
            val resource: ResourceV2<Pair<List<CardRecurringInfo>, List<RecurringAccounts>>> =
                when (value) {
                    is ResourceV2.Success<*> -> {
                        // The cast checks only that data is a List. An empty list is turned into
                        // null so it takes the same path as missing data.
                        val recurringAccounts = (value.data as List<RecurringAccounts>?)?.takeIf {
                            it.isNotEmpty()
                        }
                        val accountInfo = accountInfo
                        when {
                            // This check comes before maintenanceOnly, so with no recurring
                            // accounts even a maintenance-only request gets two empty lists.
                            recurringAccounts == null
                            -> ResourceV2.Success(
                                emptyList<CardRecurringInfo>() to emptyList<RecurringAccounts>()
                            )
                            // Maintenance mode skips matching entirely and returns one
                            // UTILITIES_MAINTENANCE placeholder with an empty account list.
                            maintenanceOnly
                            -> ResourceV2.Success(
                                listOf(
                                    CardRecurringInfo(
                                        ServiceFilter.UTILITIES_MAINTENANCE,
                                        Object(),
                                    )
                                ) to emptyList<RecurringAccounts>()
                            )
                            else -> {
                                val mapped = ArrayList<CardRecurringInfo>()
                                // One entry is added for every pairing of a premise account and a
                                // recurring account with equal, non-blank account numbers. So a
                                // number repeated under two premises, or across recurring
                                // accounts, yields duplicate entries. If accountInfo is null or
                                // has no premises, mapped stays empty.
                                accountInfo?.premises?.forEach { retrievedPremise ->
                                    retrievedPremise.accounts?.forEach { retrievedAccount ->
                                        if (!retrievedAccount.accountNumber.isNullOrBlank()) {
                                            recurringAccounts.forEach { recurringAccount ->
                                                if (recurringAccount.accountNumber == retrievedAccount.accountNumber) {
                                                    // Example: a premise holding accounts A1 and B2,
                                                    // checked against recurring accounts A1 (id r1) and
                                                    // C3, gives one entry with setup id r1 and account
                                                    // A1. Its address fields are formatted from that
                                                    // premise's details.
                                                    mapped.add(
                                                        CardRecurringInfo(
                                                            ServiceFilter.UTILITIES,
                                                            RecurringPremise(
                                                                recurringSetupId = recurringAccount.id.orEmpty(),
                                                                accountNumber = recurringAccount.accountNumber.orEmpty(),
                                                                address = AddressFormatter.formatBlockAndStreet(
                                                                    retrievedPremise.addressDetails
                                                                ),
                                                                utilitiesType = retrievedAccount.utilities.prettifyUtilities(),
                                                                fullAddress = AddressFormatter.formatFullAddress(
                                                                    retrievedPremise.addressDetails
                                                                )
                                                            )
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // The second element is the whole recurring list, including
                                // accounts that matched nothing; in the example above it still
                                // holds both A1 and C3.
                                ResourceV2.Success(mapped to recurringAccounts)
                            }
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
