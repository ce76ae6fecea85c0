/*
 * Binds a question answered by typing: it shows the question and the unit, fills the field with
 * the first stored answer, and reports every later edit to both callbacks with the whole text.
 */
package app.adapters

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.ui.items.BaseViewHolder
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.co2.Question
import sg.com.brilalor.spservices.model.co2.QuestionAnswer
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * A question answered by typing (text, amount or minutes): the typed text is the answer, [unit]
 * is shown after the field.
 */
class TextInputAnswerViewHolder(
    view: View,
    private val onAnswerChanged: ((Question, String) -> Unit)?,
    private val onUserEntered: ((Question, String) -> Unit)?,
    private val unit: String
) : BaseViewHolder(view) {
    override val dataClass get() = QuestionAnswer::class.java

    private val textQuestion = view.findViewById<SpTextView>(R.id.textViewQuestion)!!
    private val editAnswer = view.findViewById<EditText>(R.id.editTextAnswer)!!
    private val textUnit = view.findViewById<SpTextView>(R.id.textViewUnit)!!
    /**
     * Kept so the next bind can remove it.
     */
    private var answerWatcher: TextWatcher? = null

    override fun bind(data: Any) {
        data as QuestionAnswer
        textQuestion.text = data.question.value
        textUnit.text = unit
        // The watcher from the previous bind is removed before setText. Filling the field
        // therefore reports nothing, and edits are not sent to the question this recycled holder
        // showed before.
        answerWatcher?.let { editAnswer.removeTextChangedListener(it) }
        // With no stored answer the field is empty.
        editAnswer.setText(data.answers.firstOrNull().orEmpty())
        editAnswer.isEnabled = !data.disable
        answerWatcher = editAnswer.doAfterTextChanged {
            onAnswerChanged?.invoke(data.question, it.toString())
            onUserEntered?.invoke(data.question, it.toString())
        }
    }
}
