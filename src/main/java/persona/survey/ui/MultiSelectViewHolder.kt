/*
 * Shows a multi-select question as a title, a subtitle, four choice views and a checkbox, and
 * forwards each tap to SurveyListener together with the bound question. Choices 0 and 1 are
 * reported with select1View and select2View, choices 2 and 3 with select3View and select4View, so
 * each call carries the pair its choice belongs to. Choice enablement is reset at creation and on
 * every bind, leaving only the first choice enabled when the checkbox is unticked.
 */
package persona.survey.ui

import android.widget.CheckBox
import app.payment.ui.ResourceTextBinder
import app.ui.items.BaseViewHolder
import persona.survey.ui.SurveyAdapter.SurveyListener
import sg.com.brilalor.spservices.model.persona.PersonaSurvey
import sg.com.brilalor.spservices.widget.SpTextView
import app.databinding.RowItemBinding

class MultiSelectViewHolder(binding: RowItemBinding, listener: SurveyListener) : BaseViewHolder(binding.root) {
    val titleView: SpTextView = binding.quinaryView as SpTextView
    val descView: SpTextView = binding.titleText
    val select1View: SpTextView = binding.subtitleText
    val select2View: SpTextView = binding.secondaryView as SpTextView
    val select3View: SpTextView = binding.tertiaryView as SpTextView
    val select4View: SpTextView = binding.quaternaryView as SpTextView
    val checkBox: CheckBox = binding.primaryView as CheckBox
    /**
     * Set by bind; every click handler dereferences it with !!, so a tap before the first bind
     * throws NullPointerException.
     */
    var question: PersonaSurvey.Questions.Question? = null

    override val dataClass: Class<PersonaSurvey.Questions.Question> get() = PersonaSurvey.Questions.Question::class.java

    /**
     * Sets the header texts and resets the enabled state and texts of the choices, so a reused
     * holder does not keep the previous question's choices.
     */
    override fun bind(data: Any) {
        with(data as PersonaSurvey.Questions.Question) {
            question = this
            titleView.text = question?.questionHeader ?: ""
            descView.text = question?.questionSubHeader ?: ""
            resetSelections()
        }
    }

    init {

        // Runs before any bind so a fresh holder starts in the same choice state a bound one gets.
        resetSelections()
        select1View.setOnClickListener { listener.selectMultiSelect(question!!, select1View, select2View, 0) }
        select2View.setOnClickListener { listener.selectMultiSelect(question!!, select1View, select2View, 1) }
        select3View.setOnClickListener { listener.selectMultiSelect(question!!, select3View, select4View, 2) }
        select4View.setOnClickListener { listener.selectMultiSelect(question!!, select3View, select4View, 3) }
        checkBox.setOnClickListener { listener.selectMultiSelectCheckbox(question!!, checkBox as CheckBox) }
    }

    // Disables every option, restyles it, then re-enables the first one unless the checkbox is ticked
    fun resetSelections() {
        select1View.isEnabled = false
        select2View.isEnabled = false
        select3View.isEnabled = false
        select4View.isEnabled = false

        ResourceTextBinder.setResourceText(itemView, 2131890744, select1View)
        ResourceTextBinder.setResourceText(itemView, 2131890744, select2View)
        ResourceTextBinder.setResourceText(itemView, 2131890744, select3View)
        ResourceTextBinder.setResourceText(itemView, 2131890744, select4View)

        // bind never changes the checkbox, so a box ticked for an earlier question stays ticked on
        // a reused holder and leaves all four choices disabled.
        if (!checkBox.isChecked)
            select1View.isEnabled = true

    }

}
