/*
 * Gson-mapped model of the reply to claiming quest rewards. Under data.claimQuestRewards it
 * carries two parallel edge lists: rewardsCollection yields Reward nodes and giftsCollection
 * yields Gift nodes. Any errors arrive through the QueryResponse errors list.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.model.community.Reward

data class QuestClaimRewardsResponse(
    @field:SerializedName("data") override val data: ClaimQuestRewards,
    @field:SerializedName("errors") override val errors: List<QueryError>?
) : QueryResponse<QuestClaimRewardsResponse.ClaimQuestRewards> {

    /**
     * The JSON key claimQuestRewards maps onto a property named rewardsGiftsCollection, so the
     * Kotlin name and the JSON name differ here.
     */
    data class ClaimQuestRewards(
        @field:SerializedName("claimQuestRewards") val rewardsGiftsCollection: RewardsGiftsCollection?
    )

    /**
     * Either collection may be null independently, so one list can be present while the other is
     * absent.
     */
    data class RewardsGiftsCollection(
        @field:SerializedName("rewardsCollection") val rewardsCollection: RewardsEdges?,
        @field:SerializedName("giftsCollection") val giftsCollection: GiftsEdges?
    )

    data class RewardsEdges(
        @field:SerializedName("edges") val edges: List<RewardsNode>?
    )

    data class RewardsNode(
        @field:SerializedName("node") val node: Reward?
    )

    data class GiftsEdges(
        @field:SerializedName("edges") val edges: List<GiftsNode>?
    )

    data class GiftsNode(
        @field:SerializedName("node") val node: Gift?
    )
}
