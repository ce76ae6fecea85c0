package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A title over a list of items (e.g. a voucher's outlets): the first [setSummaryItems]'s
 * minCount items are shown, all of them after a tap.
 */
class SummaryItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setSummaryItems(title: String, items: List<String>, minCount: Int) {
        val shown = if (items.size > minCount) items.take(minCount) + "…" else items
        text = (listOf(title) + shown).joinToString("\n")
        setOnClickListener { text = (listOf(title) + items).joinToString("\n") }
    }
}
