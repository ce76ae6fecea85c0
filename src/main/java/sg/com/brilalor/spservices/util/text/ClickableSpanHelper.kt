package sg.com.brilalor.spservices.util.text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Makes parts of a text tappable: each pair names a part of the text and what a tap on it does;
 * the parts are drawn in the given colour.
 */
object ClickableSpanHelper {

    abstract class ClickCallback {
        abstract fun onClick(widget: View)
    }

    @JvmStatic
    fun makeClickable(
        context: Context,
        text: String,
        callbacks: List<Pair<String, ClickCallback>>,
        @ColorRes color: Int,
        textView: TextView
    ) {
        val spannable = SpannableString(text)
        val linkColor = ContextCompat.getColor(context, color)
        callbacks.forEach { pair ->
            val start = if (pair.first.isEmpty()) -1 else text.indexOf(pair.first)
            if (start >= 0) {
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = pair.second.onClick(widget)
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                        ds.isUnderlineText = false
                    }
                }, start, start + pair.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
