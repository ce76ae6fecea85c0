package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.community.QuestLog

/**
 * Response from completing a stamp quest.
 */
data class CompleteStampQuestResponse(
        @b_2("data")
        override val data : QuestLogEdge,
        @b_2("errors")
        override val errors : List<QueryError>?): QueryResponse<CompleteStampQuestResponse.QuestLogEdge> {

    data class QuestLogEdge (
            @b_2("completeQuest")
            val completeQuest : Edges?
    )

    /**
     * The completeQuest result is a list of edges that may be null or empty. Each edge's questLog
     * may also be null, so consumers check both.
     */
    data class Edges(
            @b_2("edges")
            val edges : List<Node>?
    )

    data class Node(
            @b_2("node")
            val questLog: QuestLog?
    )
}
