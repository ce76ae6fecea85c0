/*
 * Gson maps a completeQuest reply into a list of edges, each wrapping an optional QuestLog, so one
 * reply can carry several logs. Errors may be null and no validity check exists, so every level
 * needs a null check.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.community.QuestLog

/**
 * Response from completing a stamp quest.
 */
data class CompleteStampQuestResponse(
        @SerializedName("data")
        override val data : QuestLogEdge,
        @SerializedName("errors")
        override val errors : List<QueryError>?): QueryResponse<CompleteStampQuestResponse.QuestLogEdge> {

    /**
     * Wraps the JSON field completeQuest.
     */
    data class QuestLogEdge (
            @SerializedName("completeQuest")
            val completeQuest : Edges?
    )

    /**
     * A null list and an empty list both mean that no quest logs were returned.
     */
    data class Edges(
            @SerializedName("edges")
            val edges : List<Node>?
    )

    /**
     * The JSON field node is exposed as questLog and may be null for any single edge.
     */
    data class Node(
            @SerializedName("node")
            val questLog: QuestLog?
    )
}
