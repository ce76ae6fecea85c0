package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Submits one answer string for one quiz within the quest given by questId.
 */
data class GreenieUpQuizSubmitRequest(
    @JsonFieldName("questID") val questId: String,
    @JsonFieldName("quizID") val quizId: String,
    @JsonFieldName("answer") val answer: String
): QueryData
