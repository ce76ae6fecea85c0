package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Quests come back nested as edges, then node. Every level is nullable, so callers must null-check
 * each one before reaching a QuestResponse.
 */
data class QuestByIDsListResponse(
    @field:JsonFieldName("data") override val data: QuestByIDsListContainer,
    @field:JsonFieldName("errors") override val errors: List<QueryError>?
) : QueryResponse<QuestByIDsListResponse.QuestByIDsListContainer> {

    data class QuestByIDsListContainer(
        @field:JsonFieldName("questsByIDs") val questsByIDs: Edges?
    )

    data class Edges(
        @field:JsonFieldName("edges") val edges: List<Node>?
    )

    data class Node(
        @field:JsonFieldName("node") val node: QuestResponse?
    )
}
