package sg.com.brilalor.spservices.model.co2

/**
 * value is a list for every answer type, and isMultiAnswer tells callers whether it may hold
 * several entries.
 */
data class AnswerCategory(
    val questionId: String,
    @AnswerType val answerType: Int,
    val value: MutableList<String>
) {
    // Answer types 3 and 6 accept several values
    val isMultiAnswer
        get() = answerType == 3 || answerType == 6
}
