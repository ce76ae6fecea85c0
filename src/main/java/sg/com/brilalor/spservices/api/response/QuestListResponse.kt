package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class QuestListResponse(
    @field:JsonFieldName("data") override val data: QuestListContainer,
    @field:JsonFieldName("errors") override val errors: List<QueryError>?
) : QueryResponse<QuestListResponse.QuestListContainer> {

    /**
     * Only ongoingQuests is read. Each quest sits under edges, then node, and every level is
     * nullable.
     */
    data class QuestListContainer(
        @field:JsonFieldName("ongoingQuests") val ongoingQuests: Edges?
    )

    data class Edges(
        @field:JsonFieldName("edges") val edges: List<Node>?
    )

    data class Node(
        @field:JsonFieldName("node") val node: QuestResponse?
    )
}
