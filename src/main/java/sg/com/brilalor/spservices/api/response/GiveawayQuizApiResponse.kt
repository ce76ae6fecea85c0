package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class GiveawayQuizApiResponse(
    @b_2("data")
    override val data: GiveawayQuizContainer,
    @b_2("errors")
    override val errors: List<QueryError>
) : QueryResponse<GiveawayQuizApiResponse.GiveawayQuizContainer> {

    /**
     * Summaries arrive as a list of edges, each wrapping one node. The list, each node and every
     * detail field may be null.
     */
    data class GiveawayQuizContainer(
        @b_2("contestSummaryByCampaignIDs")
        val node: GiveawayQuizEdges?
    )

    data class GiveawayQuizEdges(
        @b_2("edges")
        val edges: List<GiveawayQuizNode>?
    )

    data class GiveawayQuizNode(
        @b_2("node")
        val node: GiveawayQuizDetails?
    )

    /**
     * startAt and endAt stay raw strings, and nothing here parses or validates them.
     */
    data class GiveawayQuizDetails(
        @b_2("startAt")
        val startAt: String?,
        @b_2("endAt")
        val endAt: String?,
        @b_2("campaignID")
        val campaignID: String?,
        @b_2("consented")
        val consented: Boolean?,
        @b_2("status")
        val status: String?,
        @b_2("completed")
        val completed: Int?,
        @b_2("total")
        val total: Int?,
        @b_2("childQuestIDs")
        val childQuestIDs: List<String>?
    )
}
