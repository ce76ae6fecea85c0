/*
 * Builds the list of recurring entries shown for a card by merging the utility recurring-account
 * flow with the EV subscription flow. UtilityRecurringFlow yields a pair of unbilled accounts and
 * accounts, and EvSubscriptionMapFlow yields EV entries. combine runs the merge again whenever
 * either flow emits. Each merge also sets evOnly, which isAvailable reports.
 */
package app.payment2

import app.payment.EvSubscriptionMapper
import app.payment.model.CardRecurringInfo
import app.repository.EvRepository
import app.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import sg.com.brilalor.spservices.api.request.EvSubscriptionsRequest
import sg.com.brilalor.spservices.domain.model.payment.ServiceFilter
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

class UtilityBillsSourceImpl(
    private val accountRepository: PaymentRepository,
    private val evRepository: EvRepository,
    val mapper: EvSubscriptionMapper
) :

    UtilityBillsSource {


    private val evRequest = EvSubscriptionsRequest("EV", listOf("ACTIVE", "SUSPENDED", "SKIPPED"))

    // Set when the first account list is empty while the second one is not
    private var evOnly = false

    override fun fetchAccounts(
        cardExternalId: String,
        brandMap: UtilityAccountInfoModel?,
        updateCardOnly: Boolean
    ): Flow<ResourceV2<List<CardRecurringInfo>>> {
        // Reset on each fetch, so isAvailable reads false until the new combine first runs.
        evOnly = false

        val utilityFlow =  UtilityRecurringFlow(
            accountRepository.getRecurringAccountListAsFlow(cardExternalId),
            this,
            brandMap, updateCardOnly
        )
        val evFlow = EvSubscriptionMapFlow(
            evRepository.getSubscriptionsAll(evRequest),
            this, cardExternalId)

        return combine(
            utilityFlow,evFlow
        ) { a: ResourceV2<Pair<List<CardRecurringInfo>, List<*>>>, b: ResourceV2<List<CardRecurringInfo>>? ->
                if (a is ResourceV2.Success) {
                    // A utility success without data is treated as two empty lists.
                    val ab = a.data ?: Pair<List<CardRecurringInfo>, List<CardRecurringInfo>>(emptyList(), emptyList())
                    val unbilledAccounts = ab.first
                    val accounts = ab.second

                    var evList = if (b is ResourceV2.Success) {
                        b.data
                    } else {
                        emptyList()
                    }

                    val result = ArrayList<CardRecurringInfo>()
                    // For example, no unbilled accounts with one account sets evOnly to true,
                    // while no unbilled accounts and no accounts leaves it false.
                    evOnly = (unbilledAccounts.isEmpty() && accounts.isNotEmpty())

                    if (unbilledAccounts.isEmpty() && accounts.isEmpty() && evList?.isEmpty() == true) {
                        ResourceV2.Success<List<CardRecurringInfo>>(result)
                    } else if (unbilledAccounts.isEmpty() && evList?.isNotEmpty() == true) {

                        // The accounts list itself is never added here; the EV entries get an
                        // ADD_NEW entry only when evOnly is false, so one account with one EV
                        // entry gives just that EV entry.
                        buildResult(evList, updateCardOnly, !evOnly)
                    } else if (unbilledAccounts.isNotEmpty()) {
                        // In update-card mode, any number of unbilled accounts collapse into a
                        // single maintenance entry.
                        if (updateCardOnly) {
                            result.add(CardRecurringInfo(ServiceFilter.UTILITIES_MAINTENANCE, Any()))
                        } else {
                            result.addAll(unbilledAccounts)
                        }

                        evList?.let {
                            if (it.isNotEmpty()) {
                                result.addAll(it)
                            }
                        }

                        // This branch always ends with ADD_NEW, so 2 unbilled accounts and 1 EV
                        // entry give 4 entries.
                        result.add(CardRecurringInfo(ServiceFilter.ADD_NEW, updateCardOnly))
                        ResourceV2.Success<List<CardRecurringInfo>>(result)

                    } else {
                        // Reached when there are no unbilled accounts and no EV entries but
                        // accounts is non-empty or the EV data is null, giving an empty success.
                        ResourceV2.Success<List<CardRecurringInfo>>(result)
                    }
                } else if (a is ResourceV2.Error) {

                    if (b is ResourceV2.Success) {
                        // If the utility side fails but EV succeeded, the EV entries are still
                        // shown, followed by an add-new entry.
                        buildResult(b.data as List<CardRecurringInfo>, updateCardOnly, true)
                    } else {
                        ResourceV2.Error(ResourceError())
                    }


                } else {
                    // Any other utility result state gives an error, whatever the EV result is.
                    ResourceV2.Error(ResourceError())
                }


        }

    }


    /**
     * Reports the evOnly value from the most recent merge.
     */
    override fun isAvailable(): Boolean = evOnly


    /**
     * Wraps the EV list in a success result, appending an add-new entry when [addNew] is set.
     * An empty or missing list gives an empty success result.
     */
    fun buildResult(evList: List<CardRecurringInfo>?, updateCardOnly: Boolean, addNew: Boolean): ResourceV2<List<CardRecurringInfo>>{

        val result = if (evList == null || evList.isEmpty()) {
            ResourceV2.Success(emptyList<CardRecurringInfo>())
        } else {
            val result = ArrayList<CardRecurringInfo>()
            result.addAll(evList)

            if (addNew) {
                // The updateCardOnly flag is stored as the add-new entry's payload.
                result.add(CardRecurringInfo(ServiceFilter.ADD_NEW, updateCardOnly))
            }
            ResourceV2.Success<List<CardRecurringInfo>>(result)
        }
        return result
    }



}
