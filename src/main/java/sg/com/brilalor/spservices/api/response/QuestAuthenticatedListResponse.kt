/*
 * Models a query response whose data holds quests as a list of edges, each wrapping a node with
 * one QuestResponse, so callers read data.quests.edges and then each node.node.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class QuestAuthenticatedListResponse(
    @SerializedName("data") override val data: QuestListContainer,
    @SerializedName("errors") override val errors: List<QueryError>?
) : QueryResponse<QuestAuthenticatedListResponse.QuestListContainer> {

    /**
     * Unlike data above, quests, edges and node are nullable, so every level needs a null check.
     */
    data class QuestListContainer(
        @SerializedName("quests") val quests: Edges?
    )

    data class Edges(
        @SerializedName("edges") val edges: List<Node>?
    )

    data class Node(
        @SerializedName("node") val node: QuestResponse?
    )
}
