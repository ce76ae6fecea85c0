/*
 * Gson maps the reply into data.completeChallenge.node, which holds the resulting QuestLog. Errors
 * may be null, and there is no validity check, so callers walk the nullable chain themselves.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.community.QuestLog

/**
 * A model for the response of completing a challenge.
 */
data class CompleteQuestResponse(
    @SerializedName("data")
    override val data: QuestLogEdge,
    @SerializedName("errors")
    override val errors: List<QueryError>?
): QueryResponse<CompleteQuestResponse.QuestLogEdge> {

    /**
     * The JSON field completeChallenge is null when the reply carries no such object.
     */
    data class QuestLogEdge(
        @SerializedName("completeChallenge")
        val completeChallenge: Node?
    )

    /**
     * Wraps the QuestLog under the JSON field node.
     */
    data class Node(
        @SerializedName("node")
        val node: QuestLog?
    )
}
