/*
 * Fetches the reward summary for an activity and reward, then passes either the summary pair or
 * the error on to the view model.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import sg.com.brilalor.spservices.viewmodel.CheckoutSummaryViewModel

suspend fun CheckoutSummaryViewModel.claimActivityReward(activityId: String, rewardId: String) {
    val (success, error) = fetchRewardSummary(activityId, rewardId)

    success?.let {
        val rewardSummary = it.content
        // When the summary's second element has no code, an empty string is sent instead.
        promoResultData.k(
            ContentEvent(rewardSummary.first to rewardSummary.second.code.orEmpty())
        )
    }

    error?.let {
        errorState.k(it)
    }
}
