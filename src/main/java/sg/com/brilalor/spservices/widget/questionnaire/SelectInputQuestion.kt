/*
 * Presents a single-choice question: the constructor inflates a layout and wraps its three text
 * views in a binding. bind fills in the question text and description, applies a default answer
 * when the field is not filled, and makes the third text view open a bottom sheet that lists the
 * answer options. A pick in that sheet comes back through onRecyclerViewItemClick, which updates
 * the shown text and reports the option id through mOnAnswerEntered. The current choice is held
 * only as the displayed text, so the sheet finds its preselected row by matching option values
 * against that text. bind must run before the field is tapped, since question and
 * bottomSheetDialog are lateinit.
 */
package sg.com.brilalor.spservices.widget.questionnaire

import app.adapters.BottomSheetSelectionAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.res.ResourcesCompat
import app.databinding.ThreeTextBinding
import androidx.viewbinding.ViewBindings
import listeners.DismissOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.co2.Question
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.ViewUtils

/**
 * Shows a [Question] with a single select option field.
 */
class SelectInputQuestion : ConstraintLayout, BottomSheetSelectionAdapter.OnSelectionItemClickListener {
    /**
     * Set by bind and read later by the click handler and onRecyclerViewItemClick, which throw if
     * bind has not run yet.
     */
    private lateinit var question: Question
    /**
     * A new dialog is created on every tap of the select field, so dismiss in
     * onRecyclerViewItemClick acts on the sheet shown last.
     */
    internal lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Receives the question and the chosen option's id, not its display value, both for a default
     * answer and for a user pick; each bind call replaces it.
     */
    var mOnAnswerEntered: ((Question, String) -> Unit)? = null

    lateinit var binding: ThreeTextBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes a single child of this view.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_question_select, this, false)
        addView(root)

        // Fails construction with the resource name of any view the layout lacks; its Nothing
        // return type lets it sit in the elvis branches below.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val textViewQuestion = ViewBindings.findChildViewById(root, R.id.textViewQuestion) as SpTextView?
            ?: missingView(R.id.textViewQuestion)
        val textViewQuestionDescription = ViewBindings.findChildViewById(root, R.id.textViewQuestionDescription) as SpTextView?
            ?: missingView(R.id.textViewQuestionDescription)
        val textViewSelectField = ViewBindings.findChildViewById(root, R.id.textViewSelectField) as SpTextView?
            ?: missingView(R.id.textViewSelectField)
        // textFirst is used as the question title, textSecond as the description and textThird as
        // the tappable select field.
        binding = ThreeTextBinding(
            root as ConstraintLayout,
            textViewQuestion,
            textViewQuestionDescription,
            textViewSelectField,
            3
        )
        // Styling is read only when XML attributes are given; without them, the title keeps the
        // size and font set in the inflated layout.
        attrs?.let { attrSet ->
            context.obtainStyledAttributes(
                attrSet, R.styleable.SelectInputQuestion
            ).apply {
                // title text size, 14sp by default
                val titleTextSize = getDimension(
                    1,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
                )

                // title font
                val titleFontResId = getResourceId(0, R.font.geomanist_regular)

                // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX; the 14sp
                // fallback is already converted too, e.g. 42px at a scaled density of 3.0.
                binding.textFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
                binding.textFirst.typeface = ResourcesCompat.getFont(context, titleFontResId)

                // Releases the TypedArray once both values have been read.
                recycle()
            }
        }
    }

    /**
     * Shows and reports the first default only if its id matches an option; an unmatched id leaves
     * the field unchanged and fires no callback. The cast throws if that default is not a String.
     */
    private fun setDefaultAnswer(question: Question) {
        if (question.defaults.isNotEmpty()) {
            val defaultAnswerId = question.defaults[DEFAULT_INDEX] as String
            question.answerOption.firstOrNull { it.id == defaultAnswerId }?.let {
                binding.textThird.text = it.value
                mOnAnswerEntered?.invoke(question, it.id)
            }
        }
    }

    /**
     * VISIBLE is set explicitly so that a view hidden by an earlier bind shows again once a
     * description exists; GONE makes an empty description take no space.
     */
    private fun setDescription(question: Question) {
        if (question.description.isEmpty()) {
            binding.textSecond.visibility = View.GONE
        } else {
            binding.textSecond.visibility = View.VISIBLE
            binding.textSecond.text = question.description
        }
    }

    fun bind(question: Question, isFieldFilled: Boolean, onAnswerChanged: ((Question, String) -> Unit)?) {
        this.question = question
        // Assigned before setDefaultAnswer so that a default answer is reported to this caller's
        // callback.
        mOnAnswerEntered = onAnswerChanged

        setDescription(question)
        binding.textFirst.text = question.value
        // When isFieldFilled is true, the default is skipped, so the field text is not overwritten
        // and no callback fires for it.
        if (!isFieldFilled) {
            setDefaultAnswer(question)
        }
        ViewUtils.setOnClick(binding.textThird) {
            if (context != null) {
                // Stays -1 when the shown text matches no option value, e.g. an empty field; if
                // two options share a value, the last match wins.
                var index = -1
                bottomSheetDialog = BottomSheetDialog(context, 0)
                val selectedOption = binding.textThird.text.toString()
                val data = this.question.answerOption.mapIndexed { titleIndex, item ->
                    if (item.value == selectedOption) {
                        index = titleIndex
                    }
                    item.value
                }
                // Descriptions are built in the same order as data, so adapter position pos maps
                // to answerOption[pos].
                val description = this.question.answerOption.map {
                    it.description
                }
                bottomSheetDialog.setContentView(R.layout.fragment_list_selection_dialog)
                val dismissButton = bottomSheetDialog.findViewById<ImageButton>(R.id.buttonClose)
                // The close button is looked up with findViewById, so if the dialog layout lacks
                // it, the safe call simply skips the listener.
                dismissButton?.let { button -> ViewUtils.setOnClick(button, DismissOnClick(this)) }
                val recyclerView = bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerView)
                val mLayoutManager = LinearLayoutManager(context)
                val dividerItemDecoration = DividerItemDecoration(context, mLayoutManager.orientation)
                recyclerView?.layoutManager = mLayoutManager
                recyclerView?.addItemDecoration(dividerItemDecoration)
                // The adapter is given this view as its listener, so row taps arrive in
                // onRecyclerViewItemClick.
                recyclerView?.adapter = BottomSheetSelectionAdapter(
                    index,
                    data,
                    description,
                    this
                )
                bottomSheetDialog.show()
            }
        }
    }

    /**
     * Dismisses the sheet first, then shows the option's value but reports its id; pos indexes
     * answerOption in the order the list was built in bind.
     */
    override fun onRecyclerViewItemClick(pos: Int) {
        bottomSheetDialog.dismiss()
        val option = question.answerOption[pos]
        binding.textThird.text = option.value
        mOnAnswerEntered?.invoke(question, option.id)
    }

    /**
     * Only the select field is toggled; the title and description are left as they are.
     */
    fun setFieldEnabled(enabled: Boolean) {
        binding.textThird.isEnabled = enabled
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
