/*
 * Yields the current user's utility account numbers that also appear in the server's non-recurring
 * account list. The non-recurring list comes from the payment API on the repository's dispatcher.
 * Each result is then intersected with the account numbers of the premises the user owns and that
 * are active. A null model or null server list gives an empty success, and any upstream error
 * becomes a fresh generic error.
 */
package app.payment2

import app.repository.NonRecurringAccountsResultFlow
import app.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

internal class NonRecurringAccountsRepository(private val repository: PaymentRepository) :
    UtilityAccountsSource {
    /**
     * The model is captured when this is called, so later changes to the caller's reference have
     * no effect on an already built flow.
     */
    override fun accountNumbers(model: UtilityAccountInfoModel?): Flow<ResourceV2<List<String>>> {
        return NonRecurringAccountsFlow(
            NonRecurringAccountsResultFlow(repository.boltApi.getNonRecurringAccounts())
                .flowOn(repository.dispatchers.dispatcher),
            this,
            model
        )
    }

    private class NonRecurringAccountsFlow(
        private val flow: Flow<ResourceV2<List<String>?>>,
        private val repository: NonRecurringAccountsRepository,
        private val model: UtilityAccountInfoModel?
    ) :
        Flow<ResourceV2<List<String>>> {
        override suspend fun collect(collector: FlowCollector<ResourceV2<List<String>>>) {
            flow.collect(NonRecurringAccountsCollector(collector, repository, model))
        }

        private class NonRecurringAccountsCollector(
            private val collector: FlowCollector<ResourceV2<List<String>>>,
            private val repository: NonRecurringAccountsRepository,
            private val model: UtilityAccountInfoModel?
        ) :
            FlowCollector<ResourceV2<List<String>?>> {
            override suspend fun emit(value: ResourceV2<List<String>?>) {
                // On error the upstream error detail is dropped and a new, empty ResourceError is
                // emitted instead.
                when (value) {
                    is ResourceV2.Success -> {
                        val nonRecurringAccounts = value.data.orEmpty()
                        with(repository) {
                            // Owner and active must both be exactly true; a null flag or null
                            // shared details excludes the premise, and a null model leaves this
                            // null.
                            val userAccounts = model?.premises?.filter { premiseModel: PremiseResponseModel ->
                                premiseModel.sharedResourceDetails?.owner == true && premiseModel.active == true
                            }
                            // Accounts with a null or blank number are dropped, and premises
                            // without accounts add nothing.
                            val userAccountNumbers = userAccounts
                                ?.flatMap { premiseModel: PremiseResponseModel ->
                                    premiseModel.accounts
                                        ?.filterNot { it.accountNumber.isNullOrBlank() }
                                        ?.map { it.accountNumber.orEmpty() }.orEmpty()
                                }.orEmpty()

                            // The user's order is kept and duplicates are not removed: user
                            // numbers A, B, C against non-recurring C, A give A, C.
                            collector.emit(
                                ResourceV2.Success(userAccountNumbers.filterTo(mutableListOf()) { accountNumber ->
                                    nonRecurringAccounts.contains(accountNumber)
                                })
                            )
                        }
                    }
                    is ResourceV2.Error -> collector.emit(ResourceV2.Error(ResourceError()))
                }
            }
        }
    }
}
