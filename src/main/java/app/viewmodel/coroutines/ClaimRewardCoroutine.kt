package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import app.event.ConsumableEvent
import app.event.ContentEvent
import events.installFactory
import kotlinx.coroutines.launch
import message.MessageEvent
import taltania.reward.TaltaniaRewardUiDetailsModel
import app.greenup.rewards.ClaimRewardFlow
import sg.com.brilalor.spservices.api.request.ClaimRewardRequest
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.TaltaniaRewardDetailsViewModel

fun TaltaniaRewardDetailsViewModel.claimReward(rewardInfo: TaltaniaRewardUiDetailsModel) =
    viewModelScope.launch {
        val rewardId = rewardInfo.rewardId
        // Only rewardId goes into the request; the rest of rewardInfo only shapes analytics.
        ClaimRewardFlow(rewardTracker.apiService.claimTaltaniaReward(ClaimRewardRequest(rewardId)), rewardTracker)
            .handleErrorAndEmptyBody { error ->
                if (rewardInfo.isEvReward) {
                    // EV claims leave reward_id out of the failure event; GreenUP claims include
                    // it.
                    trackFailureResultEvent(
                        screenNamePostfix = "EV Claimed Rewards Popup",
                        "error_message" to error.message.toString()
                    )
                } else {
                    trackFailureResultEvent(
                        screenNamePostfix = "GreenUP Claimed Rewards Popup",
                        "reward_id" to rewardInfo.rewardId,
                        "error_message" to error.message.toString()
                    )
                }
                // Network failures raise their own event; every other error type forwards its
                // message.
                when (error.type) {
                    ResourceError.ErrorType.NETWORK -> networkErrorEvent.installFactory()
                    else -> errorMessageEvent.n(MessageEvent(error.message))
                }
            }
            .collect {
                // Success tracking follows the same EV/GreenUP split, with reward_id only for
                // GreenUP.
                if (rewardInfo.isEvReward) {
                    trackSuccessResultEvent(
                        screenNamePostfix = "EV Claimed Rewards Popup"
                    )
                } else {
                    trackSuccessResultEvent(
                        screenNamePostfix = "GreenUP Claimed Rewards Popup",
                        "reward_id" to rewardInfo.rewardId
                    )
                }
                // The event carries no reward data; it only signals that the claim succeeded.
                mutableClaimResult.n(ContentEvent(ConsumableEvent()))
            }
    }
