package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * The annotation gives the snake_case label "reward_id", not the camelCase property name.
 */
data class ClaimRewardRequest(
    @b_2("reward_id")
    val rewardId: String
)
