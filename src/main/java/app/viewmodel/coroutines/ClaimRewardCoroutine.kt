/*
 * Claims a reward inside the view model's scope by wrapping the claim request in a
 * ClaimRewardFlow. Failures are tracked and shown through the general error. Success is tracked
 * and signalled through the claim result. EV rewards use their own analytics event name.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import app.event.ConsumableEvent
import app.event.ContentEvent
import kotlinx.coroutines.launch
import app.analytics.TextContent
import theme.applyDefaultTheme
import taltania.reward.TaltaniaRewardUiDetailsModel
import app.greenup.rewards.ClaimRewardFlow
import sg.com.brilalor.spservices.api.request.ClaimRewardRequest
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.TaltaniaRewardDetailsViewModel

fun TaltaniaRewardDetailsViewModel.claimReward(rewardInfo: TaltaniaRewardUiDetailsModel) =
    viewModelScope.launch {
        val rewardId = rewardInfo.rewardId
        ClaimRewardFlow(greenUpProviderHolder.greenUpProvider.claimTaltaniaReward(ClaimRewardRequest(rewardId)), greenUpProviderHolder)
            .handleErrorAndEmptyBody { error ->
                if (rewardInfo.isEvReward) {
                    // EV failure events carry only the error message; other rewards also attach
                    // the reward id.
                    trackFailureResultEvent(
                        "EV Claimed Rewards Popup",
                        "error_message" to error.message.toString()
                    )
                } else {
                    trackFailureResultEvent(
                        "GreenUP Claimed Rewards Popup",
                        "reward_id" to rewardInfo.rewardId,
                        "error_message" to error.message.toString()
                    )
                }
                // Network outages get the default themed error, while every other error type posts
                // the error's own message as text.
                when (error.type) {
                    ResourceError.ErrorType.NETWORK_UNAVAILABLE -> _generalError.applyDefaultTheme()
                    else -> _generalError.postValue(TextContent(error.message))
                }
            }
            .collect {
                if (rewardInfo.isEvReward) {
                    // Success tracking follows the failure case: only non-EV rewards attach the
                    // reward id.
                    trackSuccessResultEvent(
                        "EV Claimed Rewards Popup"
                    )
                } else {
                    trackSuccessResultEvent(
                        "GreenUP Claimed Rewards Popup",
                        "reward_id" to rewardInfo.rewardId
                    )
                }
                // A new ContentEvent is set on every success, so each claim produces a distinct
                // value for observers.
                mutableClaimResult.value = ContentEvent(ConsumableEvent())
            }
    }
