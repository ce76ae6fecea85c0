/*
 * Gson-mapped model of the ongoing-quests GraphQL reply, nested as data.ongoingQuests.edges[].node
 * with each node a QuestResponse. Its Edges and Node types mirror those in QuestByIDsListResponse
 * but are separate nested classes.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class QuestListResponse(
    @field:SerializedName("data") override val data: QuestListContainer,
    @field:SerializedName("errors") override val errors: List<QueryError>?
) : QueryResponse<QuestListResponse.QuestListContainer> {

    data class QuestListContainer(
        @field:SerializedName("ongoingQuests") val ongoingQuests: Edges?
    )

    data class Edges(
        @field:SerializedName("edges") val edges: List<Node>?
    )

    data class Node(
        @field:SerializedName("node") val node: QuestResponse?
    )
}
