/*
 * Turns the result of an account eligibility check into a sorted list of display accounts, each
 * with its recurring setup status. getEligibleAccounts gathers the non-empty account numbers of
 * the model's active owner premises into one request and wraps the repository flow in
 * EligibleAccountsFlow. When that flow is collected, EligibleAccountsCollector handles each
 * upstream value. For a success, it builds one display entry per account from the same model,
 * sorts the entries and attaches each status by account number. Any other value becomes an error,
 * and one result goes downstream for each upstream value.
 */
package app.payment2

import app.analytics.prettifyUtilities
import app.payment.model.EligibleDisplayAccounts
import app.payment.model.RecurringAccountDisplay
import app.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.payment.AccountsEligibilityRequest
import sg.com.brilalor.spservices.model.payment.AccountsEligibilityResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

class EligibleAccountsUseCaseImpl(private val api: PaymentRepository) :
    EligibleDisplayAccountsUseCase {

    /**
     * Nothing is mapped until collect is called, and each collect call collects the source again.
     */
    class EligibleAccountsFlow(
        private val source: Flow<ResourceV2<List<AccountsEligibilityResponse>>>,
        private val useCase: EligibleAccountsUseCaseImpl,
        private val model: UtilityAccountInfoModel?
    ) : Flow<ResourceV2<EligibleDisplayAccounts>> {

        override suspend fun collect(collector: FlowCollector<ResourceV2<EligibleDisplayAccounts>>) {

            source.collect(
                EligibleAccountsCollector(
                    collector,
                    useCase,
                    model
                )
            )

        }

        class EligibleAccountsCollector(
            private val collector: FlowCollector<ResourceV2<EligibleDisplayAccounts>>,
            private val useCase: EligibleAccountsUseCaseImpl,
            private val model: UtilityAccountInfoModel?
        ) : FlowCollector<ResourceV2<List<AccountsEligibilityResponse>>> {

            override suspend fun emit(value: ResourceV2<List<AccountsEligibilityResponse>>) {

                // A value that is not a Success loses its details and becomes an Error with a
                // default ResourceError.
                val result = when (value) {
                    is ResourceV2.Success -> {

                        // statusList may be null, and then every entry gets a null status.
                        val statusList = value.data

                        val owner = model?.activeOwnerPremises

                        // With no model or no active owner premises, the result is still a Success
                        // with an empty list. Otherwise, the entries from all premises are
                        // flattened and sorted by street name, then by utilities text for equal
                        // streets. Each entry takes recurringSetupStatus from the first status
                        // record with the same account number, or null if none matches.
                        val newList = if (model == null || owner == null) {
                            emptyList()
                        } else {
                            owner.map { premise ->

                                val accountList = premise.accounts?.filter {
                                    // Accounts with a null or empty number are dropped here, which
                                    // keeps the non-null assertion below from failing.
                                    it.accountNumber != null && (it.accountNumber?.isNotEmpty() == true)
                                }

                                // A premise whose accounts list is null contributes no entries,
                                // through orEmpty.
                                accountList?.map { account ->
                                    val title = premise.addressDetails?.street ?: ""
                                    // Non-empty block and street are each followed by a space:
                                    // block "10" and street "Main" give "10 Main ", and missing
                                    // address details give an empty string.
                                    val address = with(premise.addressDetails) {

                                        if (this != null) {
                                            buildString {
                                                block?.takeIf { it.isNotEmpty() }?.let {
                                                    append(it)
                                                    append(" ")
                                                }
                                                street?.takeIf { it.isNotEmpty() }?.let {
                                                    append(it)
                                                    append(" ")
                                                }
                                            }
                                        } else {
                                            ""
                                        }
                                    }

                                    val utilities = account.utilities.prettifyUtilities()

                                    // The display text joins the address with the utilities in
                                    // parentheses, while streetName keeps the bare street, or an
                                    // empty string, as the first sort key.
                                    RecurringAccountDisplay(
                                        accountNumber = account.accountNumber!!,
                                        addressAndUtilities = "$address ($utilities)",
                                        streetName = title,
                                        utilities = utilities
                                    )
                                }.orEmpty()
                            }.flatten()
                        }.sortedWith(ByDisplayNameComparator().thenBy { it.utilities })
                            .mapIndexed { _, displayAccount ->
                                EligibleDisplayAccounts.AccountRecurringEligibility(
                                    displayAccount.accountNumber,
                                    displayAccount.addressAndUtilities,
                                    statusList?.find { statusModel ->
                                        statusModel.accountNumber == displayAccount.accountNumber
                                    }?.recurringSetupStatus
                                )
                            }

                        ResourceV2.Success(EligibleDisplayAccounts(newList))
                    }
                    else -> ResourceV2.Error(ResourceError())
                }

                // Results are emitted in the same order as the upstream values arrive.
                collector.emit(result)

            }
        }

    }

    /**
     * checkEligibility is invoked as soon as this is called, while the display mapping waits for
     * collection. A null model, null premises or null account lists add no numbers, so the request
     * list can be empty.
     */
    override fun getEligibleAccounts(model: UtilityAccountInfoModel?): Flow<ResourceV2<EligibleDisplayAccounts>> {

        return EligibleAccountsFlow(
            api.checkEligibility(AccountsEligibilityRequest(model?.activeOwnerPremises?.map { premiseAccountModel ->
                premiseAccountModel.accounts?.map { accountModel ->
                    accountModel.accountNumber?.let {
                        (if (it.isNotEmpty()) it else null)?.let { num ->
                            num
                        }
                    }
                }
            }?.filterNotNull()?.flatten()?.filterNotNull() ?: emptyList())), this, model
        )
    }
}
