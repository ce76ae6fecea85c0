/*
 * Builds one CheckBox per answer option inside layoutOptions each time a QuestionAnswer is bound.
 * It ticks the options whose ids are in the answers and disables every box when disable is set.
 */
package app.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import app.ui.items.BaseViewHolder
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.co2.Question
import sg.com.brilalor.spservices.model.co2.QuestionAnswer
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * A question answered by ticking options: one check box per option, ticked when its id is among
 * the answers; ticking one reports its id.
 */
open class CheckboxAnswerBaseViewHolder(
    view: View,
    private val onAnswerChanged: ((Question, String) -> Unit)?,
    private val onUserEntered: ((Question, String) -> Unit)?
) : BaseViewHolder(view) {
    override val dataClass get() = QuestionAnswer::class.java

    private val textQuestion = view.findViewById<SpTextView>(R.id.textViewQuestion)!!
    private val layoutOptions = view.findViewById<LinearLayout>(R.id.layoutOptions)!!

    override fun bind(data: Any) {
        data as QuestionAnswer
        textQuestion.text = data.question.value
        // The holder is reused across questions, so the previous question's boxes are dropped
        // before this question's are added.
        layoutOptions.removeAllViews()
        data.question.answerOption.forEach { option ->
            layoutOptions.addView(CheckBox(itemView.context).apply {
                text = option.value
                isChecked = option.id in data.answers
                isEnabled = !data.disable
                // Added after isChecked is set, so the initial tick reports nothing; a tick and an
                // untick both pass only the option id to the callbacks.
                setOnCheckedChangeListener { _, _ ->
                    onAnswerChanged?.invoke(data.question, option.id)
                    onUserEntered?.invoke(data.question, option.id)
                }
            })
        }
    }
}
