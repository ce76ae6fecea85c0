package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * These annotations have no use-site target, so Kotlin picks param, property or field from b_2's
 * declared targets.
 */
data class GreenUpQuestStatsResponse(
    @b_2(value = "claimables")
    val claimables: Int?,
    @b_2(value = "id")
    val id: String?,
    @b_2(value = "stats")
    val stats: Stats?,
    @b_2(value = "status")
    val status: String?,
    @b_2(value = "claimable_leaves")
    val claimableLeaves: Int?,
    @b_2(value = "total_claimed")
    val totalClaimed: Int?)
