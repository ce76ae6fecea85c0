package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.Validity

/**
 * A model for the CO2 quiz response, holding the questionnaires and the completed ones.
 */
data class Co2QuizResultResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<Co2QuizResultResponse.ResponseData>, Validity {

    /**
     * Either section may be absent from the payload, so every read of it goes through safe calls.
     */
    data class ResponseData(
        @SerializedName("questionnaire")
        val questionnaires: Questionnaires?,
        @SerializedName("completed")
        val completed: CompletedQuestionnaires?
    )

    override fun isValid(): Boolean = !data.questionnaires?.groups?.groupEdges.isNullOrEmpty()

    /**
     * A missing completed section, a missing edges list and an empty list all count as not having
     * taken the quiz.
     */
    fun hasTakenQuiz(): Boolean = !data.completed?.edges.isNullOrEmpty()

    // Latest creation date among the past results of the first completed questionnaire, or "" if none
    fun lastQuizCompletionDate(): String
        = data.completed?.edges?.firstOrNull()?.node?.result?.pastResults?.edges?.maxByOrNull { it.node.createdAt ?: "" }?.node?.createdAt ?: ""
}
