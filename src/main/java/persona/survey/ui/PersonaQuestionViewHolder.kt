/*
 * Binds a survey question that asks for three counts, showing a title and three labelled number
 * pickers whose ranges come from the question's first three options. Each picker reports its value
 * to the survey listener, along with a fixed slot index of 0, 1 or 2 and the question most
 * recently bound.
 */
package persona.survey.ui

import app.databinding.RowItemBinding
import app.ui.PositionListener
import app.ui.items.BaseViewHolder
import sg.com.brilalor.spservices.model.persona.PersonaSurvey
import sg.com.brilalor.spservices.widget.SpNumberPicker
import sg.com.brilalor.spservices.widget.SpTextView

class PersonaQuestionViewHolder(
    itemBinding: RowItemBinding,
    val listener: SurveyAdapter.SurveyListener
) : BaseViewHolder(itemBinding.root) {

    val titleView: SpTextView = itemBinding.quinaryView as SpTextView
    val countName1View: SpTextView = itemBinding.titleText
    val countName2View: SpTextView = itemBinding.subtitleText
    val countName3View: SpTextView = itemBinding.quaternaryView as SpTextView
    val kidsPicker: SpNumberPicker = itemBinding.tertiaryView as SpNumberPicker
    val adultPicker: SpNumberPicker = itemBinding.primaryView as SpNumberPicker
    val elderlyPicker: SpNumberPicker = itemBinding.secondaryView as SpNumberPicker
    /**
     * Set only by bind. The picker listeners read it, so a picker firing before the first bind
     * throws.
     */
    lateinit var question: PersonaSurvey.Questions.Question

    init {
        kidsPicker.valueListener = object : PositionListener {
            override fun onPosition(position: Int) = listener.selectCounter(question, position, 0)
        }
        adultPicker.valueListener = object : PositionListener {
            override fun onPosition(position: Int) = listener.selectCounter(question, position, 1)
        }
        elderlyPicker.valueListener = object : PositionListener {
            override fun onPosition(position: Int) = listener.selectCounter(question, position, 2)
        }
    }

    override val dataClass: Class<PersonaSurvey.Questions.Question> get() =
        PersonaSurvey.Questions.Question::class.java

    override fun bind(data: Any) {
        // The cast fails for any other data type.
        question = data as PersonaSurvey.Questions.Question
        // Option 0 sets the kids picker, 1 the adult picker and 2 the elderly picker, matching the
        // slot indices in init. When options is null, every range becomes 0 to 0 and every label
        // is empty.
        kidsPicker.minValue = question.options?.get(0)?.min ?: 0
        kidsPicker.maxValue = question.options?.get(0)?.max ?: 0
        adultPicker.minValue = question.options?.get(1)?.min ?: 0
        adultPicker.maxValue = question.options?.get(1)?.max ?: 0
        elderlyPicker.minValue = question.options?.get(2)?.min ?: 0
        elderlyPicker.maxValue = question.options?.get(2)?.max ?: 0
        // A null header shows as an empty title.
        titleView.text = question.questionHeader ?: ""
        countName1View.text = question.options?.get(0)?.title ?: ""
        countName2View.text = question.options?.get(1)?.title ?: ""
        countName3View.text = question.options?.get(2)?.title ?: ""
    }
}
