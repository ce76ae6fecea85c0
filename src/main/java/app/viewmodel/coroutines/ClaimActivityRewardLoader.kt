/*
 * Loads the claimable results for one activity and customer and passes them to the view model: a
 * claim becomes a one-shot event holding its first value and its code, and any error goes to the
 * error state, possibly both in one call.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import sg.com.brilalor.spservices.viewmodel.RecPaymentResultViewModel

class ClaimActivityRewardLoader(
    private val viewModel: RecPaymentResultViewModel,
    private val activityId: String,
    private val customerId: String
) {
    suspend fun load() {
        val pair = RecPaymentResultViewModel.loadClaimables(viewModel, activityId, customerId)
        
        val claimO = pair.first
        if (claimO != null) {
            val claimPair = claimO.content
            // A null code becomes an empty string, so the event always carries text.
            val code = claimPair.second.code ?: ""
            viewModel.claimResult.k(ContentEvent(Pair(claimPair.first, code)))
        }
        
        val error = pair.second
        if (error != null) {
            viewModel.errorState.k(error)
        }
    }
}
