/*
 * Maps a single-quest query result from JSON through Gson; the quest is reached via data, then
 * quest, then node, and both quest and node may be null.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class SingleQuestResponse(
    @SerializedName("data")
    override val data: SingleQuestContainer,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<SingleQuestResponse.SingleQuestContainer> {

    data class SingleQuestContainer(
        @SerializedName("quest")
        val quest: Edge?
    )

    data class Edge(
        @SerializedName("node")
        val node: QuestResponse?
    )
}
