/*
 * Survey list row that shows a question's header and, when its select view is tapped, reports the
 * question's first option to the SurveyListener as a one-entry answer map. bind must run first,
 * because the click handler reads the question stored there.
 */
package persona.survey.ui

import app.ui.items.BaseViewHolder
import sg.com.brilalor.spservices.model.persona.PersonaSurvey.Questions.Question
import app.databinding.QuizSingleSelectItemBinding
import persona.survey.ui.SurveyAdapter.SurveyListener

class TextQuestionViewHolder(
    binding: QuizSingleSelectItemBinding,
    listener: SurveyListener
) : BaseViewHolder(binding.root) {

    private var question: Question? = null

    private val titleView = binding.textViewTitle
    private val selectView = binding.textViewSelect1

    override val dataClass = Question::class.java

    init {
        selectView.setOnClickListener {
            question?.let {
                val selectedItems = HashMap<String, String>()
                // If the id, the options list, or the first option's key or value is missing, the
                // tap does nothing.
                val arguments = arrayOf(it.id, it.options?.get(defaultIndex)?.answerKey, it.options?.get(defaultIndex)?.answerValue)
                if (arguments.all { argument -> argument != null }) {
                    selectedItems[arguments[1]!!] = arguments[2]!!
                    listener.selectRating(arguments[0]!!, selectedItems)
                }
            }
        }
    }

    override fun bind(data: Any) {
        val question = data as Question
        this.question = question
        titleView.text = question.questionHeader
    }

    companion object {
        const val defaultIndex = 0
    }
}
