package app.welcomecard

import android.view.View
import app.util.SpanUtils

/**
 * Clickable span which invokes a closure in response to being clicked.
 */
class ActionClickableSpan(private val action: (() -> Unit)?) : SpanUtils.ClickableLinkSpan() {

    /**
     * A null action makes the click do nothing instead of throwing.
     */
    override fun onClick(widget: View) {
        action?.invoke()
    }
}
