/*
 * Holds a quiz question with its selectable answer options, each option keyed by an id string.
 */
package sg.com.brilalor.spservices.model.community

/**
 * status is ACTIVE unless the caller passes another value.
 */
data class GreenieUpQuiz(
    val adId: Int,
    val name: String,
    val creativeType: String,
    val deeplinkUrl: String,
    val question: String,
    val answerId: String,
    val answerOptions: List<AnswerOptions>,
    val status: String = "ACTIVE"
) {
    data class AnswerOptions(
        val id: String,
        val value: String
    )
}
