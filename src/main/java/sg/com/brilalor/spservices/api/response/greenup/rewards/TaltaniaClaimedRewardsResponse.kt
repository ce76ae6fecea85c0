/*
 * Carries only the reward_id key of a claimed-reward JSON object, which may be null.
 */
package sg.com.brilalor.spservices.api.response.greenup.rewards

import com.google.gson.annotations.SerializedName

data class TaltaniaClaimedRewardsResponse(
    @field:SerializedName("reward_id") val rewardId: String?
)
