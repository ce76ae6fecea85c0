/*
 * Gson maps a quiz reply into GreenieUpQuizResponse, whose nested Creative holds the question, the
 * correct answer id and the answer options. isValid decides whether the quiz is complete enough to
 * show. toGreenieUpQuiz then flattens the nested fields into a GreenieUpQuiz, replacing each
 * missing value with 0, an empty string or an empty list.
 */
package sg.com.brilalor.spservices.api.response

import sg.com.brilalor.spservices.model.community.GreenieUpQuiz
import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.Validity

data class GreenieUpQuizResponse(
    @SerializedName("ad_id") val adId: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("creative_type") val creativeType: String?,
    @SerializedName("creative") val creative: Creative?
): Validity {
    // Valid only with a question, an answer id and options that each have an id and a value
    override fun isValid(): Boolean {
        // Any one failed check makes the quiz invalid. The last test needs == true because the
        // safe call yields null when there are no options, and that case has already failed the
        // isNullOrEmpty test.
        return !(creative?.question.isNullOrBlank()
                || creative?.answerId.isNullOrBlank()
                || creative?.answerOptions.isNullOrEmpty()
                || creative?.answerOptions?.any { it.id.isNullOrBlank() || it.value.isNullOrBlank() } == true)
    }

    data class Creative(
        @SerializedName("deeplink_url") val deeplinkUrl: String?,
        @SerializedName("question") val question: String?,
        @SerializedName("answer_id") val answerId: String?,
        @SerializedName("answer_options") val answerOptions: List<AnswerOptions>?
    )

    data class AnswerOptions(
        @SerializedName("id") val id: String?,
        @SerializedName("value") val value: String?
    )
}

/**
 * This does not call isValid, so an incomplete response still converts, giving adId 0 and blank
 * strings rather than failing.
 */
fun GreenieUpQuizResponse.toGreenieUpQuiz(): GreenieUpQuiz {
    return GreenieUpQuiz(
            adId = adId ?: 0,
            name = name.orEmpty(),
            creativeType = creativeType.orEmpty(),
            deeplinkUrl = creative?.deeplinkUrl.orEmpty(),
            question = creative?.question.orEmpty(),
            answerId = creative?.answerId.orEmpty(),
            answerOptions = creative?.answerOptions?.map { GreenieUpQuiz.AnswerOptions(it.id.orEmpty(), it.value.orEmpty()) } ?: arrayListOf()
    )
}
