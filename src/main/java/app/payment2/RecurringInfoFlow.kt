package app.payment2

import app.analytics.prettifyUtilities
import app.payment.model.CardRecurringInfo
import app.util.AddressFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.domain.model.payment.ServiceFilter
import sg.com.brilalor.spservices.model.payment.RecurringAccountListResponse
import sg.com.brilalor.spservices.model.payment.RecurringPremise
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

/**
 * Turns the recurring setups of a card into display rows: one UTILITIES row per set-up account
 * found on the user's premises, or a single UTILITIES_MAINTENANCE row when [maintenanceOnly] and
 * any account is set up. Each upstream value yields one list; an error yields an error.
 */
class RecurringInfoFlow(
    private val source: Flow<ResourceV2<RecurringAccountListResponse>>,
    private val useCase: RecurringInfoUseCaseImpl,
    private val maintenanceOnly: Boolean,
    private val accountInfo: UtilityAccountInfoModel?,
) : Flow<ResourceV2<List<CardRecurringInfo>>> {

    override suspend fun collect(collector: FlowCollector<ResourceV2<List<CardRecurringInfo>>>) {
        source.collect { value ->
            collector.emit(
                when (value) {
                    is ResourceV2.Success -> ResourceV2.Success(rows(value.data))
                    is ResourceV2.Error -> ResourceV2.Error(ResourceError())
                }
            )
        }
    }

    private fun rows(response: RecurringAccountListResponse?): List<CardRecurringInfo> {
        val setups = response?.recurrings.orEmpty().flatMap { setup ->
            setup.setupAccounts.orEmpty().filter { !it.accountNumber.isNullOrBlank() }
        }
        if (setups.isEmpty()) return emptyList()
        if (maintenanceOnly) return listOf(CardRecurringInfo(ServiceFilter.UTILITIES_MAINTENANCE, Any()))
        val rows = ArrayList<CardRecurringInfo>()
        accountInfo?.premises?.forEach { premise ->
            premise.accounts?.forEach { account ->
                setups.filter { it.accountNumber == account.accountNumber }.forEach { setup ->
                    rows.add(
                        CardRecurringInfo(
                            ServiceFilter.UTILITIES,
                            RecurringPremise(
                                recurringSetupId = setup.recurringSetupId.orEmpty(),
                                accountNumber = setup.accountNumber.orEmpty(),
                                address = AddressFormatter.formatBlockAndStreet(premise.addressDetails),
                                utilitiesType = account.utilities.prettifyUtilities(),
                                fullAddress = AddressFormatter.formatFullAddress(premise.addressDetails)
                            )
                        )
                    )
                }
            }
        }
        return rows
    }
}
