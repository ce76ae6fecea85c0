package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.community.QuestLog

/**
 * A model for the response of completing a challenge.
 */
data class CompleteQuestResponse(
    @b_2("data")
    override val data: QuestLogEdge,
    @b_2("errors")
    override val errors: List<QueryError>?
): QueryResponse<CompleteQuestResponse.QuestLogEdge> {

    /**
     * Both completeChallenge and its node may be null, and so may errors, so callers must check
     * each level.
     */
    data class QuestLogEdge(
        @b_2("completeChallenge")
        val completeChallenge: Node?
    )

    data class Node(
        @b_2("node")
        val node: QuestLog?
    )
}
