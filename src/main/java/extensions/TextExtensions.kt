package extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * This date text (in [fromPattern]) in [toPattern]; a text that does not parse is returned as it is.
 */
fun String.reformatDate(fromPattern: String, toPattern: String): String = try {
    SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(this)
        ?.let { SimpleDateFormat(toPattern, Locale.ENGLISH).format(it) } ?: this
} catch (e: ParseException) {
    this
}

/** Runs [action] when the view is tapped. */
fun View.setClickListener(action: (View) -> Unit) = setOnClickListener { action(it) }

/**
 * The links of this text view's text go to [onLink] (their address and their text) instead of a
 * browser; [underline] keeps them underlined.
 */
fun TextView.setLinkClickListener(underline: Boolean, onLink: (String, String) -> Unit) {
    val current = text ?: return
    val spannable = SpannableString(current)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val flags = spannable.getSpanFlags(span)
        val linkText = spannable.subSequence(start, end).toString()
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLink(span.url, linkText)

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
            }
        }, start, end, if (flags == 0) Spanned.SPAN_EXCLUSIVE_EXCLUSIVE else flags)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
