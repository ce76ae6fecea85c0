/*
 * Gson maps a query response down four levels: "data" holds "contestSummaryByCampaignIDs", which
 * holds an "edges" list, where each edge wraps a "node" of contest details. Every nested field is
 * nullable, so a reader must null-check each step before reaching the details.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class GiveawayQuizApiResponse(
    @SerializedName("data")
    override val data: GiveawayQuizContainer,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<GiveawayQuizApiResponse.GiveawayQuizContainer> {

    data class GiveawayQuizContainer(
        @SerializedName("contestSummaryByCampaignIDs")
        val node: GiveawayQuizEdges?
    )

    /**
     * The list may be null or empty; each element contributes at most one details object.
     */
    data class GiveawayQuizEdges(
        @SerializedName("edges")
        val edges: List<GiveawayQuizNode>?
    )

    data class GiveawayQuizNode(
        @SerializedName("node")
        val node: GiveawayQuizDetails?
    )

    /**
     * startAt and endAt stay raw strings and status stays free text, so no parsing or validation
     * happens here.
     */
    data class GiveawayQuizDetails(
        @SerializedName("startAt")
        val startAt: String?,
        @SerializedName("endAt")
        val endAt: String?,
        @SerializedName("campaignID")
        val campaignID: String?,
        @SerializedName("consented")
        val consented: Boolean?,
        @SerializedName("status")
        val status: String?,
        @SerializedName("completed")
        val completed: Int?,
        @SerializedName("total")
        val total: Int?,
        @SerializedName("childQuestIDs")
        val childQuestIDs: List<String>?
    )
}
