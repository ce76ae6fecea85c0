package sg.com.brilalor.spservices.api.response

import hi.JsonFieldName
import sg.com.brilalor.spservices.model.Validity

/**
 * Every field may be null; only isValid decides if the quiz can be shown.
 */
data class GreenieUpQuizResponse(
    @JsonFieldName("ad_id") val adId: Int?,
    @JsonFieldName("name") val name: String?,
    @JsonFieldName("creative_type") val creativeType: String?,
    @JsonFieldName("creative") val creative: Creative?
): Validity {
    // Valid only with a question, an answer id and options that each have an id and a value
    override fun isValid(): Boolean {
        // A null creative fails the first check, so the quiz is invalid. The trailing == true
        // turns a null result from any into false.
        return !(creative?.question.isNullOrBlank()
                || creative?.answerId.isNullOrBlank()
                || creative?.answerOptions.isNullOrEmpty()
                || creative?.answerOptions?.any { it.id.isNullOrBlank() || it.value.isNullOrBlank() } == true)
    }

    /**
     * deeplinkUrl is not checked by isValid, so a valid quiz may lack it.
     */
    data class Creative(
        @JsonFieldName("deeplink_url") val deeplinkUrl: String?,
        @JsonFieldName("question") val question: String?,
        @JsonFieldName("answer_id") val answerId: String?,
        @JsonFieldName("answer_options") val answerOptions: List<AnswerOptions>?
    )

    data class AnswerOptions(
        @JsonFieldName("id") val id: String?,
        @JsonFieldName("value") val value: String?
    )
}
