/*
 * Wraps the whole string in a single ClickableSpan that paints itself in the resolved colour, then
 * gives the text view a LinkMovementMethod so that taps on that span reach the listener.
 */
package helpers

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Shows a string resource in a text view as one link, in the given colour, that calls the
 * listener when it is tapped.
 */
object TextLinkHelper {

    interface OnLinkClickListener {
        fun onClick(v: View)
    }

    fun setLink(
        context: Context,
        textView: TextView,
        @StringRes textRes: Int,
        @ColorRes colorRes: Int,
        listener: OnLinkClickListener
    ) {
        val color = ContextCompat.getColor(context, colorRes)
        val text = SpannableString(context.getString(textRes))
        // The span runs from index 0 to the string's length, so every character of the text is
        // part of the one link.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)

            override fun updateDrawState(ds: android.text.TextPaint) {
                // Calling super first keeps the default link styling, such as the underline, and
                // then only the colour is replaced.
                super.updateDrawState(ds)
                ds.color = color
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
        // Without a LinkMovementMethod the text view does not pass touches on to the
        // ClickableSpan, so the listener would never run.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
