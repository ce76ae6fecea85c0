/*
 * Gson-mapped model of the quests-by-IDs GraphQL reply. It nests as data.questsByIDs.edges[].node,
 * where each node is a QuestResponse, and any errors come through the QueryResponse errors list.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class QuestByIDsListResponse(
    @field:SerializedName("data") override val data: QuestByIDsListContainer,
    @field:SerializedName("errors") override val errors: List<QueryError>?
) : QueryResponse<QuestByIDsListResponse.QuestByIDsListContainer> {

    data class QuestByIDsListContainer(
        @field:SerializedName("questsByIDs") val questsByIDs: Edges?
    )

    /**
     * Every level below data is nullable, so readers must null-check each hop before reaching a
     * quest.
     */
    data class Edges(
        @field:SerializedName("edges") val edges: List<Node>?
    )

    data class Node(
        @field:SerializedName("node") val node: QuestResponse?
    )
}
