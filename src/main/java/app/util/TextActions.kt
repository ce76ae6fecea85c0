package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/**
 * Makes the links of this text view's text tappable: a tap on a link calls [handler] with the
 * link's URL and its text instead of opening it.
 */
fun TextView.setupTextAction(handler: (String, String) -> Unit) {
    val spanned = text as? Spanned ?: return
    val text = SpannableString(spanned)
    text.getSpans(0, text.length, URLSpan::class.java).forEach { link ->
        val start = text.getSpanStart(link)
        val end = text.getSpanEnd(link)
        val linkText = text.subSequence(start, end).toString()
        text.removeSpan(link)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = handler(link.url, linkText)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = text
    movementMethod = LinkMovementMethod.getInstance()
}
