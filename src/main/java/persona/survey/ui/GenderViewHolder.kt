/*
 * Shows a two-option question as a header text and two OmegaCenterIconButton options, and reports
 * a tapped option through SurveyListener.selectGender. bind keeps the question in item, and the
 * click handlers set up once in init read item only at tap time, so a tap before the first bind
 * reports nothing. Both handlers share one HashMap per holder, which selectOption empties and
 * refills with the tapped option's answerKey and answerValue before each report.
 */
package persona.survey.ui

import app.databinding.ShapeLayoutBinding
import app.ui.items.BaseViewHolder
import persona.survey.ui.SurveyAdapter.SurveyListener
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.persona.PersonaSurvey
import sg.com.brilalor.spservices.widget.OmegaCenterIconButton
import sg.com.brilalor.spservices.widget.SpTextView

class GenderViewHolder(val binding: ShapeLayoutBinding, listener: SurveyListener) :
    BaseViewHolder(binding.root) {
    /**
     * Null until bind runs; selectOption reads it when a button is tapped.
     */
    var item: PersonaSurvey.Questions.Question? = null
    override val dataClass: Class<PersonaSurvey.Questions.Question> get() =
        PersonaSurvey.Questions.Question::class.java

    val option1Button: OmegaCenterIconButton = binding.dottedLineView as OmegaCenterIconButton
    val option2Button: OmegaCenterIconButton = binding.topRightShapeView as OmegaCenterIconButton
    override fun bind(data: Any) {
        with(data as PersonaSurvey.Questions.Question) {
            item = this
            (binding.topLeftShapeView as SpTextView).text = item?.questionHeader

            // Needs at least two options: get(0) or get(1) throws IndexOutOfBoundsException on a
            // shorter list, while a null options list just leaves the text null.
            option1Button.text = item?.options?.get(0)?.title
            option2Button.text = item?.options?.get(1)?.title
        }
    }

    init {
        // Created once per holder and shared by both handlers, so the same map outlives rebinds to
        // other questions.
        val selected = HashMap<String, String>()

        option1Button.setOnClickListener { selectOption(0, selected, listener) }
        option2Button.setOnClickListener { selectOption(1, selected, listener) }
    }

    // Reports the chosen option only when the question, its answer key and its answer value are all present
    fun selectOption(index: Int, selected: HashMap<String, String>, listener: SurveyListener) {
        val quadruple = listOf(
                item,
                item?.options?.get(index)?.answerKey,
                item?.options?.get(index)?.answerValue
        )
        if (quadruple.all { it != null }) {
            val (question, key, value) = quadruple
            // Clearing keeps a single entry: tapping option 0 then option 1 leaves only option 1's
            // key. The listener receives this same map object, so a later tap changes its
            // contents.
            selected.clear()
            selected[key.toString()] = value.toString()
            listener.selectGender(question as PersonaSurvey.Questions.Question, selected)
        }
    }

    /**
     * Selected shows the successful drawable at the start and a blue rounded border; unselected
     * removes all compound drawables and uses a silver rounded border.
     */
    fun setButtonState(button: OmegaCenterIconButton, selected: Boolean) {
        if (selected) {
            button.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.resources.getDrawable(
                            R.drawable.successful,
                    ),
                    null,
                    null,
                    null,
            )
            button.background = itemView.resources.getDrawable(R.drawable.blue_rounded_border_edittext)
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null,
            )
            button.background =
                    itemView.resources.getDrawable(R.drawable.silver_rounded_border_edittext)
        }
    }
}
