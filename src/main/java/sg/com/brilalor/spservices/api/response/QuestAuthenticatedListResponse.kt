package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * data is non-null, but quests, edges and each node may still be null.
 */
data class QuestAuthenticatedListResponse(
    @JsonFieldName("data") override val data: QuestListContainer,
    @JsonFieldName("errors") override val errors: List<QueryError>?
) : QueryResponse<QuestAuthenticatedListResponse.QuestListContainer> {

    data class QuestListContainer(
        @JsonFieldName("quests") val quests: Edges?
    )

    /**
     * Each quest is wrapped in edges, then node.
     */
    data class Edges(
        @JsonFieldName("edges") val edges: List<Node>?
    )

    data class Node(
        @JsonFieldName("node") val node: QuestResponse?
    )
}
