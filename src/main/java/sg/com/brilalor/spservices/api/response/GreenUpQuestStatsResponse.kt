package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

/**
 * These annotations have no use-site target, so Kotlin picks param, property or field from SerializedName's
 * declared targets.
 */
data class GreenUpQuestStatsResponse(
    @SerializedName(value = "claimables")
    val claimables: Int?,
    @SerializedName(value = "id")
    val id: String?,
    @SerializedName(value = "stats")
    val stats: Stats?,
    @SerializedName(value = "status")
    val status: String?,
    @SerializedName(value = "claimable_leaves")
    val claimableLeaves: Int?,
    @SerializedName(value = "total_claimed")
    val totalClaimed: Int?)
