/*
 * Binds a `QuestionAnswer` to a `SelectInputQuestion` widget. It passes a `QuestionAnswerListener`
 * built on this holder, which implements `QuestionAnswerState` and exposes `onAnswerChanged`. When
 * an answer exists, its label is shown, and the field is disabled if the item says so.
 */
package app.adapters

import android.view.View
import app.ui.items.BaseViewHolder
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.co2.Question
import sg.com.brilalor.spservices.model.co2.QuestionAnswer
import sg.com.brilalor.spservices.widget.questionnaire.SelectInputQuestion

class QuestionAnswerViewHolder(
    view: View,
    override val onAnswerChanged: ((Question, String) -> Unit)?
) : BaseViewHolder(view), QuestionAnswerState {
    override val dataClass get() = QuestionAnswer::class.java

    /**
     * `!!` makes construction throw if the layout has no `selectInput` view.
     */
    val selectInput = view.findViewById<SelectInputQuestion>(R.id.selectInput)!!

    override fun bind(item: Any) {
        item as QuestionAnswer
        selectInput.bind(
            item.question,
            item.answers.isNotEmpty(),
            QuestionAnswerListener(this)
        )

        if (item.answers.isNotEmpty()) {
            // Only the first answer ID is used. It is matched against the option IDs, and the
            // label falls back to "" when nothing matches.
            val anwser = item.question.answerOption.firstOrNull { it.id == item.answers[0] }?.value
                ?: ""

            selectInput.binding.textThird.text = anwser

        }

        selectInput.setFieldEnabled(!item.disable)
    }
}
