/*
 * Click action that copies text and marks success with a tick.
 */
package app.ui.adapter

import app.util.ClipboardUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

class TickIconAction(
    private val textView: SpTextView,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        with (textView) {
            // The name is qualified because, inside with, a bare text would resolve to the view's
            // own text.
            if (ClipboardUtils.copyToClipboard(context, this@TickIconAction.text, this)) {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick_grey, 0, 0, 0)
            }
        }
    }
}
