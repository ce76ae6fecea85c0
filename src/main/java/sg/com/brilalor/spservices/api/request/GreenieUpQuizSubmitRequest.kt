/*
 * Submits one answer string for a quiz within a quest, under the questID, quizID and answer keys.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

data class GreenieUpQuizSubmitRequest(
    @SerializedName("questID") val questId: String,
    @SerializedName("quizID") val quizId: String,
    @SerializedName("answer") val answer: String
): QueryData
