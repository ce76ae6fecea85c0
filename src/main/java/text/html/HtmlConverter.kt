/*
 * Converts an HTML string into a Spanned. Null input gives an empty SpannableString. Otherwise
 * list tags are rewritten first, then parsed in legacy mode with the optional image getter and a
 * TagHandler for the context.
 */
package text.html

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import androidx.core.text.HtmlCompat

object HtmlConverter {

    fun convertHtml(source: String?, context: Context, socialIconImageGetter: Html.ImageGetter? = null): Spanned {
        return if (source == null) {
            SpannableString("")
        } else HtmlCompat.fromHtml(
            // List tags are renamed to custom tags that TagHandler renders
            source.replace("(?i)<ul[^>]*>".toRegex(), "<unordered>").replace("(?i)</ul>".toRegex(), "</unordered>")
                .replace("(?i)<ol[^>]*>".toRegex(), "<ordered>").replace("(?i)</ol>".toRegex(), "</ordered>")
                .replace("(?i)<li[^>]*>".toRegex(), "<listitem>").replace("(?i)</li>".toRegex(), "</listitem>"),
            HtmlCompat.FROM_HTML_MODE_LEGACY, socialIconImageGetter, TagHandler(context))
    }
}
