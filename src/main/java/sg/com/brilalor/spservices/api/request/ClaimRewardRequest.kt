/*
 * Gson request body holding a single required reward id under the JSON key reward_id.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class ClaimRewardRequest(
    @SerializedName("reward_id")
    val rewardId: String
)
