/*
 * A selectable questionnaire answer with its id, value and description.
 */
package sg.com.brilalor.spservices.model.co2

data class AnswerOption(
    val id: String,
    val value: String,
    val description: String
)
