/*
 * Answers whether accounts have a payment in progress using one of two repository calls chosen by
 * a feature toggle. The raw response flow is wrapped in a matching adapter flow that calls back
 * into this class's containsOngoingPayment extensions.
 */
package app.payment2

import app.flow.ErrorFlow
import app.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.request.PendingTransactionsRequest
import sg.com.brilalor.spservices.api.response.PendingTransactionsResponse
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.payment.AccountsEligibilityRequest
import sg.com.brilalor.spservices.model.payment.AccountsEligibilityResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class PendingPaymentUseCaseImpl(
    private val repository: PaymentRepository,
    private val featureToggles: FeatureToggleManager
) : PendingPaymentUseCase {

    override fun checkPendingTransactions(accountIds: List<String>): Flow<ResourceV2<Boolean>> {
        // An empty id list never reaches the repository and returns an error flow instead.
        return accountIds.takeIf { it.isNotEmpty() }?.let {
            when {
                // The toggle is read once per call, so later toggle changes do not affect a flow
                // that was already returned.
                featureToggles.isNjordEnabled() -> repository.checkEligibility(AccountsEligibilityRequest(it)).njordFlow()
                else -> repository.getPendingTransactions(PendingTransactionsRequest(it)).boltFlow()
            }
        } ?: ErrorFlow(ResourceV2.Error(ResourceError()))
    }

    private fun Flow<ResourceV2<PendingTransactionsResponse>>.boltFlow(): Flow<ResourceV2<Boolean>> {
        return BoltPendingTransactionsFlow(this, this@PendingPaymentUseCaseImpl)
    }

    private fun Flow<ResourceV2<List<AccountsEligibilityResponse>>>.njordFlow(): Flow<ResourceV2<Boolean>> {
        return NjordPendingTransactionsFlow(this, this@PendingPaymentUseCaseImpl)
    }

    /**
     * Sums count across all entries, so counts 0 and 2 give 2 and true. Null or empty data gives
     * false.
     */
    internal fun PendingTransactionsResponse?.containsOngoingPayment(): Boolean {
        var totalCount = 0
        this?.forEach {
            totalCount += it.count
        }
        return totalCount > 0
    }

    internal fun List<AccountsEligibilityResponse>?.containsOngoingPayment(): Boolean {
        // Null data counts as ongoing. Otherwise true when any account has adhocPayment exactly
        // false, so null flags are ignored.
        return this?.any { account -> account.adhocPayment == false } ?: true
    }
}
