package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.model.community.Reward

data class QuestClaimRewardsResponse(
    @field:JsonFieldName("data") override val data: ClaimQuestRewards,
    @field:JsonFieldName("errors") override val errors: List<QueryError>?
) : QueryResponse<QuestClaimRewardsResponse.ClaimQuestRewards> {

    /**
     * The JSON key is claimQuestRewards, not the property name. The annotation decides which key
     * is read.
     */
    data class ClaimQuestRewards(
        @field:JsonFieldName("claimQuestRewards") val rewardsGiftsCollection: RewardsGiftsCollection?
    )

    /**
     * Rewards and gifts arrive as two separate edge lists. Either one may be null or empty on its
     * own.
     */
    data class RewardsGiftsCollection(
        @field:JsonFieldName("rewardsCollection") val rewardsCollection: RewardsEdges?,
        @field:JsonFieldName("giftsCollection") val giftsCollection: GiftsEdges?
    )

    data class RewardsEdges(
        @field:JsonFieldName("edges") val edges: List<RewardsNode>?
    )

    data class RewardsNode(
        @field:JsonFieldName("node") val node: Reward?
    )

    data class GiftsEdges(
        @field:JsonFieldName("edges") val edges: List<GiftsNode>?
    )

    data class GiftsNode(
        @field:JsonFieldName("node") val node: Gift?
    )
}
