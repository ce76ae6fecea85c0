package app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * A [ClickableSpan] that passes the URL of [span] to [linkClickListener]
 * and draws no underline.
 */
class LinkClickableSpan(val linkClickListener: (String?) -> Unit,
                        val span: URLSpan?) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // Super applies the link colour first, so only the underline is turned off.
        super.updateDrawState(ds)
        // disable underline
        ds.isUnderlineText = false
    }

    override fun onClick(view: View) {
        // A null span passes null to the listener.
        linkClickListener(span?.url)
    }
}
