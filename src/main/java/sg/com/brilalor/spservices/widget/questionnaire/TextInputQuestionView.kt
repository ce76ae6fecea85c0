/*
 * Presents a free-text or numeric question. The constructor inflates a layout and wraps its views
 * in a StatusCardBinding whose fields are used by role: actionButton is the answer SpEditText,
 * imageView the layout root, messageText the title, titleText the description and secondaryView
 * the unit label. bind registers a TextWatcher that reports every text change, then sets the
 * labels. For answerType 4 it also moves the unit label to the start of the field. It then chooses
 * numeric or text input and finally writes the first default. Because the watcher is added before
 * the default is written, the default passes through the same watcher logic as typed text.
 */
package sg.com.brilalor.spservices.widget.questionnaire

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import app.databinding.StatusCardBinding
import androidx.viewbinding.ViewBindings
import listeners.ArrowPreDrawListener
import listeners.FocusListener
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.co2.Question
import sg.com.brilalor.spservices.widget.SpEditText
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.ViewUtils

/**
 * Shows a [Question] with an editable field.
 */
class TextInputQuestionView : ConstraintLayout {
    /**
     * Holds the latest onAnswerChanged passed to bind; the watcher calls its own captured callback
     * rather than reading this field.
     */
    var onAnswerEntered: ((Question, String) -> Unit)? = null

    private lateinit var binding: StatusCardBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_question_textinput, this, false)
        addView(root)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val editTextAnswer = ViewBindings.findChildViewById(root, R.id.editTextAnswer) as SpEditText?
            ?: missingView(R.id.editTextAnswer)
        val guideLineQuestion = ViewBindings.findChildViewById(root, R.id.guideLineQuestion) as Guideline?
            ?: missingView(R.id.guideLineQuestion)
        // The root is passed to the binding twice, once as its root and once as the
        // ConstraintLayout whose constraints bind edits through imageView.
        val layout = root as ConstraintLayout
        val textViewQuestion = ViewBindings.findChildViewById(root, R.id.textViewQuestion) as SpTextView?
            ?: missingView(R.id.textViewQuestion)
        val textViewQuestionDescription = ViewBindings.findChildViewById(root, R.id.textViewQuestionDescription) as SpTextView?
            ?: missingView(R.id.textViewQuestionDescription)
        val textViewUnit = ViewBindings.findChildViewById(root, R.id.textViewUnit) as SpTextView?
            ?: missingView(R.id.textViewUnit)
        binding = StatusCardBinding(
            layout,
            editTextAnswer,
            guideLineQuestion,
            layout,
            textViewQuestion,
            textViewQuestionDescription,
            textViewUnit
        )
    }

    /**
     * Only the first default is written, and the cast throws if it is not a CharSequence.
     */
    private fun setDefaultAnswer(question: Question) {
        if (question.defaults.isNotEmpty()) {
            val defaultAnswer = question.defaults[DEFAULT_INDEX] as CharSequence
            ViewUtils.setTextProgrammatically(binding.actionButton as SpEditText, defaultAnswer)
        }
    }

    /**
     * onAnswerChanged fires on every text change, while onUserEntered fires only while the field
     * has no tag; an empty unit hides the unit label.
     */
    fun bind(question: Question, onAnswerChanged: ((Question, String) -> Unit)?, onUserEntered: ((Question, String) -> Unit)?, unit: String) {
        onAnswerEntered = onAnswerChanged

        (binding.actionButton as SpEditText).addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // onUserEntered is skipped while the field carries a tag
                    if (binding.actionButton.tag == null) {
                        // Both callbacks receive trimmed text, so " 12 " is reported as "12".
                        onUserEntered?.invoke(question, s.toString().trim())
                    }
                    onAnswerChanged?.invoke(question, s.toString().trim())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
            })
        binding.messageText.text = question.value
        (binding.titleText as SpTextView).setTextOrHide(question.description)
        (binding.secondaryView as SpTextView).setTextOrHide(unit)
        if (question.answerType == 4) {
            // Move the unit label to the start of the answer field
            val constraintSet = ConstraintSet()
            // Cloning the current layout keeps all other constraints, so only the unit label's
            // horizontal anchoring changes. END is cleared first so the label is not held between
            // two anchors.
            constraintSet.clone(binding.imageView as ConstraintLayout)
            val id = binding.secondaryView.id
            constraintSet.clear(id, ConstraintSet.END)
            constraintSet.connect(id, ConstraintSet.START, binding.actionButton.id, ConstraintSet.START)
            constraintSet.applyTo(binding.imageView as ConstraintLayout)

            val vto: ViewTreeObserver = binding.secondaryView.viewTreeObserver
            // ViewTreeObserver throws when used after it is no longer alive, so the listener is
            // added only to a live observer.
            if (vto.isAlive) {
                vto.addOnPreDrawListener(ArrowPreDrawListener(this))
            }
        }
        // Types 1, 4 and 5 get a number keyboard plus a FocusListener; any other type gets plain
        // text input and keeps whatever focus listener it already had.
        when (question.answerType) {
            1, 4, 5 -> {
                (binding.actionButton as SpEditText).inputType = InputType.TYPE_CLASS_NUMBER
                binding.actionButton.onFocusChangeListener = FocusListener(this, question)
            }
            else -> (binding.actionButton as SpEditText).inputType = InputType.TYPE_CLASS_TEXT
        }
        // Runs last, so the default is written after the watcher and input type are already in
        // place.
        setDefaultAnswer(question)
    }

    /**
     * A member extension, callable only inside this class; a null or empty string hides the view
     * with GONE instead of showing blank text.
     */
    fun TextView.setTextOrHide(string: String?) {
        if (string.isNullOrEmpty().not()) {
            visibility = View.VISIBLE
            text = string
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Toggles only the answer field; the labels keep their state.
     */
    fun setFieldEnabled(enabled: Boolean) {
        binding.actionButton.isEnabled = enabled
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
