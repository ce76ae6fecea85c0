/*
 * Renders a questionnaire where each question's answer type picks both the view type and the view
 * holder. Text-input holders get a unit label. Checkbox and select-all holders share one layout,
 * and unknown types show a loading row. Hidden questions are still bound but collapsed to zero
 * size. Answer edits go to answerChangedListener as it stood when each holder was created.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.BaseViewHolder
import app.ui.items.LoadingViewHolder
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.co2.Question
import sg.com.brilalor.spservices.model.co2.QuestionAnswer

/**
 * Layouts can be overridden, so subclasses can restyle rows without changing how holders are
 * chosen.
 */
open class QuestionAdapter(
    private val selectQuestionLayout: Int = R.layout.item_select_question,
    private val checkboxAnswerLayout: Int = R.layout.item_checkbox_answer,
    private val textInputLayout: Int = R.layout.item_text_input
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val questions = mutableListOf<QuestionAnswer>()
    /**
     * The current value is passed into each holder at creation time. Set it before the list is
     * first laid out, because later changes do not reach holders that already exist.
     */
    var answerChangedListener: ((Question, String) -> Unit)? = null

    override fun getItemCount(): Int = questions.size

    override fun getItemViewType(position: Int): Int {
        return questions[position].question.answerType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made below must extend BaseViewHolder, or this cast throws.
        val holderBase = holder as BaseViewHolder
        val itemView = holder.itemView
        // Layout params and visibility are set on every bind, because a recycled holder may last
        // have been used for a hidden question.
        if (questions[position].isShow) {
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            itemView.visibility = View.VISIBLE
        } else {
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            itemView.visibility = View.GONE
        }
        holderBase.bindItem(questions[position])
    }

    // The view type is the question's answer type
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1, 4 and 5 share the text layout and differ only in their unit: none, dollars or
        // minutes. Types 3 and 6 share the checkbox layout.
        return when (viewType) {
            2 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(selectQuestionLayout,
                        parent,
                        false
                    )
                return QuestionAnswerViewHolder(view, answerChangedListener)
            }
            1 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(textInputLayout, parent, false)
                return TextInputAnswerViewHolder(view, answerChangedListener, null, "")
            }
            3 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(checkboxAnswerLayout, parent, false)
                return CheckboxAnswerBaseViewHolder(view, answerChangedListener, null)
            }
            6 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(checkboxAnswerLayout, parent, false)
                return SelectAllAnswerViewHolder(view, answerChangedListener, null)
            }
            4 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(textInputLayout, parent, false)
                return TextInputAnswerViewHolder(view, answerChangedListener, null, parent.context.getString(
                    R.string.unit_dollar))
            }
            5 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(textInputLayout, parent, false)
                return TextInputAnswerViewHolder(view, answerChangedListener, null, parent.context.getString(
                    R.string.unit_minutes))
            }

            else -> LoadingViewHolder(parent.context)
        }
    }

}
