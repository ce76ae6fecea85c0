/*
 * Survey row whose five toggle buttons are tied to option indexes 0 to 4 of the bound question.
 * bind copies each option's selectValue into its toggle and sets the header, and a tap reports
 * that option's key and value to the SurveyListener. All five click handlers share one map created
 * in init, which is cleared before each report. The listener therefore gets only the latest
 * option, but it receives the same map instance each time. bind must run before any tap, because
 * question is lateinit and reading it earlier throws.
 */
package persona.survey.ui

import android.widget.ToggleButton
import app.databinding.ConstraintImagesBinding
import persona.survey.ui.SurveyAdapter.SurveyListener
import app.ui.items.BaseViewHolder
import sg.com.brilalor.spservices.model.persona.PersonaSurvey.Questions.Question
import sg.com.brilalor.spservices.widget.SpTextView

class ToggleQuestionViewHolder(
    binding: ConstraintImagesBinding,
    listener: SurveyListener
) : BaseViewHolder(binding.root) {

    override val dataClass = Question::class.java

    private lateinit var question: Question

    private val titleView: SpTextView = binding.pwrVx as SpTextView
    private val toggleButton1: ToggleButton = binding.headerView as ToggleButton
    private val toggleButton2: ToggleButton = binding.pwrPgp as ToggleButton
    private val toggleButton3: ToggleButton = binding.leadingView as ToggleButton
    private val toggleButton4: ToggleButton = binding.trailingView as ToggleButton
    private val toggleButton5: ToggleButton = binding.pwrVy as ToggleButton

    init {
        val selectedItems = HashMap<String, String>()
        toggleButton1.setOnClickListener {
            submitRating(selectedItems, listener, 0)
        }
        toggleButton2.setOnClickListener {
            submitRating(selectedItems, listener, 1)
        }
        toggleButton3.setOnClickListener {
            submitRating(selectedItems, listener, 2)
        }
        toggleButton4.setOnClickListener {
            submitRating(selectedItems, listener, 3)
        }
        toggleButton5.setOnClickListener {
            submitRating(selectedItems, listener, 4)
        }
    }

    override fun bind(data: Any) {
        val question = data as Question
        this.question = question
        // A null options list, option or selectValue leaves that toggle unchecked.
        toggleButton1.isChecked = question.options?.get(0)?.selectValue ?: false
        toggleButton2.isChecked = question.options?.get(1)?.selectValue ?: false
        toggleButton3.isChecked = question.options?.get(2)?.selectValue ?: false
        toggleButton4.isChecked = question.options?.get(3)?.selectValue ?: false
        toggleButton5.isChecked = question.options?.get(4)?.selectValue ?: false
        titleView.text = question.questionHeader.orEmpty()
    }

    private fun submitRating(
        selectedItems: HashMap<String, String>,
        listener: SurveyListener,
        pos: Int
    ) {
        // Nothing is cleared or sent unless the id and the chosen option's key and value are all
        // non-null. An incomplete option therefore leaves the previous entry in the shared map.
        val arguments = arrayOf(question.id, question.options?.get(pos)?.answerKey, question.options?.get(pos)?.answerValue)
        if (arguments.all { it != null }) {
            selectedItems.clear()
            selectedItems[arguments[1]!!] = arguments[2]!!
            listener.selectRating(arguments[0]!!, selectedItems)
        }
    }
}
