package sg.com.brilalor.spservices.api.response.greenup.rewards

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Maps only the reward_id key; rewardId is nullable, so callers must handle its absence.
 */
data class TaltaniaClaimedRewardsResponse(
    @field:JsonFieldName("reward_id") val rewardId: String?
)
