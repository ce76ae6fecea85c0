/*
 * Inflates a layout with a title, a content text view and a toggle label, then renders a list of
 * strings into the content view as one spannable text. configure must run first: it stores the
 * visible count, prefix style and callbacks, picks collapsed or full rendering, and wires the
 * toggle's click to ShowMoreUpdater. The toggle label's own text is the shared state.
 * ShowMoreUpdater reads it to decide which way to switch, then rewrites it.
 */
package sg.com.brilalor.spservices.widget.showmore

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.LayoutShowMoreTextviewBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.ViewUtils

/**
 * Shows a list of lines, collapsed to the first few, with a toggle to show more or less of them.
 */
class CustomShowMoreTextView constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Both labels are resolved once at construction, and ShowMoreUpdater compares the toggle's
     * current text against them to know the state.
     */
    private val showMoreLabel = context.getString(R.string.show_more)
    private val showLessLabel = context.getString(R.string.show_less)
    /**
     * This is the number of lines rendered while collapsed. configure lowers it to the list size
     * when the list is not longer than it.
     */
    private var visibleCount = 2

    /**
     * These callbacks fire before the content is switched. configure overwrites both with its
     * arguments, which default to no-ops.
     */
    var onShowMoreClick: (() -> Unit)? = null
    var onShowLessClick: (() -> Unit)? = null

    private lateinit var binding : LayoutShowMoreTextviewBinding

    enum class PrefixType {
        COUNT,
        NOPREFIX,
        BULLET
    }
    private var prefixType: PrefixType = PrefixType.COUNT

    /**
     * The layout is inflated unattached and then added as a child. Each of the three children is
     * looked up by id, and a missing one throws NullPointerException naming the resource, so a
     * layout without them fails at construction.
     */
    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_show_more_textview, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        val textViewContent = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewContent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewContent))
        val textViewMore = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewMore)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewMore))
        val textViewTitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitle))
        // The inflated root is passed as both of the first two binding arguments.
        binding = LayoutShowMoreTextviewBinding(layout, layout, textViewContent, textViewMore, textViewTitle)
    }

    /**
     * Switches between the collapsed and the full content when the toggle is tapped.
     */
    internal object ShowMoreUpdater: (CustomShowMoreTextView, List<String>) -> Unit by {
            /**
             * If the toggle shows the show-more label, the view expands and the label flips to
             * show-less; any other text collapses it and flips it back. In each branch the
             * callback runs before the content is replaced.
             */
            view: CustomShowMoreTextView,
            list: List<String> ->
        if (view.binding.textViewMore.text == view.showMoreLabel) {
            view.onShowMoreClick?.invoke()
            view.setCompleteContent(list)
            view.binding.textViewMore.text = view.showLessLabel
        } else {
            view.onShowLessClick?.invoke()
            view.setInitialContent(list)
            view.binding.textViewMore.text = view.showMoreLabel
        }
    }

    /**
     * Empty strings are skipped, but the counter stays the original index. So with COUNT, ["a",
     * "", "c"] renders "1." and "3.".
     */
    private fun setCompleteContent(list: List<String>) {
        val ssBuilder = SpannableStringBuilder()
        for (i in list.indices) {
            if (list[i].isNotEmpty()) {
                val formattedLine = formatLine(list[i], i)
                ssBuilder.append(formattedLine)
            }
        }
        binding.textViewContent.text = ssBuilder
    }
    /**
     * The first visibleCount entries are rendered without skipping empty ones, so the list must
     * hold at least visibleCount items or indexing throws.
     */
    private fun setInitialContent(list: List<String>) {
        val ssBuilder = SpannableStringBuilder()
        for (i in 0 until visibleCount) {
            val formattedLine = formatLine(list[i], i)
            ssBuilder.append(formattedLine)
        }
        binding.textViewContent.text = ssBuilder

    }

    /**
     * Every line ends in a newline so appended lines stack. COUNT numbering is one-based, so
     * counter 0 with "x" gives "1.   x\n". BULLET spans the whole line with a 16 px gap.
     */
    fun formatLine(item: String, counter: Int): CharSequence {
        return when (prefixType) {
            PrefixType.COUNT -> "${counter + 1}.   $item\n"
            PrefixType.NOPREFIX -> "$item\n"
            PrefixType.BULLET -> SpannableString("$item\n").apply {
                setSpan(BulletSpan(16), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * The title is shown only through this call, and configure makes it only for a non-empty list.
     */
    fun setTitle(title:String) {
        binding.textViewTitle.visibility= View.VISIBLE
        binding.textViewTitle.text = title
    }

    fun configure(
            title:String,
            list: List<String>,
            visibleCount: Int = 2,
            prefixType: PrefixType = PrefixType.COUNT,
            onShowMoreClick: () -> Unit = {},
            onShowLessClick: () -> Unit = {}
    ) {
        this.visibleCount = visibleCount
        this.prefixType = prefixType
        this.onShowMoreClick = onShowMoreClick
        this.onShowLessClick = onShowLessClick
        // The label is reset so that each configure starts in the collapsed state that
        // ShowMoreUpdater expects.
        this.binding.textViewMore.text = showMoreLabel

        if(list.isNotEmpty()) setTitle(title)

        if(list.size <= visibleCount) {
            this.visibleCount = list.size
            setCompleteContent(list)
        } else {
            setInitialContent(list)
        }

        // The parameter and the field give the same result here, since the field only changes when
        // the list is not longer than the parameter.
        ViewUtils.setVisible(this.binding.textViewMore, list.size > visibleCount)
        // The click lambda captures this list, so each toggle re-renders exactly the list passed
        // to configure.
        ViewUtils.setOnClick(this.binding.textViewMore) { ShowMoreUpdater(this@CustomShowMoreTextView, list) }
    }

}
