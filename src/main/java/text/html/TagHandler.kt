package text.html

import android.content.Context
import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Draws the list tags that [HtmlConverter] renames (unordered, ordered, listitem), which the
 * platform's HTML parser leaves out: each item on its own line, after a bullet or its number.
 */
class TagHandler(@Suppress("UNUSED_PARAMETER") context: Context) : Html.TagHandler {

    /** For each open list: null for a bulleted one, else the number of the next item. */
    private val lists = ArrayDeque<Int?>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        when (tag.lowercase()) {
            "unordered" -> if (opening) lists.addLast(null) else lists.removeLastOrNull()
            "ordered" -> if (opening) lists.addLast(1) else lists.removeLastOrNull()
            "listitem" -> if (opening) {
                if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
                val number = lists.lastOrNull()
                if (number == null) {
                    output.append("• ")
                } else {
                    output.append("$number. ")
                    lists[lists.size - 1] = number + 1
                }
            } else if (output.isNotEmpty() && output.last() != '\n') {
                output.append('\n')
            }
        }
    }
}
