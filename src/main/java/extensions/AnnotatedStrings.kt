/*
 * Converts styled Android text into a Compose AnnotatedString: copies the plain characters, then
 * re-adds each recognised span's style over the same offsets.
 */
package extensions

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** This styled text (bold, italic, underline and colour spans) for Compose text. */
fun Spanned.toAnnotatedString(): AnnotatedString = AnnotatedString.Builder(toString()).apply {
    // Fetches every span over the whole text; spans other than the four kinds matched below add no
    // style, so their formatting is lost.
    getSpans(0, length, Any::class.java).forEach { span ->
        val start = getSpanStart(span)
        // Offsets carry over unchanged because the builder starts from this text's own characters,
        // e.g. a bold span over 0..4 bolds those same four characters.
        val end = getSpanEnd(span)
        when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                // Any other style value, such as Typeface.NORMAL, matches no branch and adds
                // nothing.
                Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
            }
            is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
        }
    }
}.toAnnotatedString()
