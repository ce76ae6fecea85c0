/*
 * Turns styled text into a Compose AnnotatedString. The composable reads the resource's styled
 * text through the current context, and the extension copies the plain characters and then applies
 * each bold, italic, bold-italic or underline span again over its same range. Any other span is
 * dropped.
 */
package resource

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** The string resource [id] with its styling (bold, italic, underline) kept, for Compose text. */
@Composable
fun annotatedStringResource(@StringRes id: Int): AnnotatedString =
    LocalContext.current.resources.getText(id).toAnnotated()

/** This text with its styling (bold, italic, underline) kept, for Compose text. */
fun CharSequence.toAnnotated(): AnnotatedString {
    val text = this
    return buildAnnotatedString {
        // The plain characters go in first, so span offsets taken from the source point to the
        // same positions in the built string.
        append(text.toString())
        if (text is Spanned) {
            // Asking for spans of type Any returns every span over the whole text.
            for (span in text.getSpans(0, text.length, Any::class.java)) {
                // Any other span kind, or a StyleSpan with another style value, maps to null and
                // is skipped.
                val style = when {
                    span is StyleSpan && span.style == Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    span is StyleSpan && span.style == Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    span is StyleSpan && span.style == Typeface.BOLD_ITALIC ->
                        SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                    span is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                    else -> null
                } ?: continue
                // Uses the source span's own range. For example, a bold span over 0 to 5 of "Hello
                // world" bolds "Hello".
                addStyle(style, text.getSpanStart(span), text.getSpanEnd(span))
            }
        }
    }
}
