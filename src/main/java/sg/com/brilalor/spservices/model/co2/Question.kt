/*
 * One questionnaire question with its answer type, options and defaults; parentId, parentCondition
 * and parentAnswerValues are null unless they are passed in.
 */
package sg.com.brilalor.spservices.model.co2

data class Question(
    val id: String,
    val value: String,
    val description: String,
    val mandatoryToAnswer: Boolean,
    @AnswerType val answerType: Int,
    val answerHint: String,
    val answerOption: List<AnswerOption>,
    val defaults: List<String>,
    val parentId: String? = null,
    @ParentCondition val parentCondition: String? = null,
    val parentAnswerValues: String? = null
)
