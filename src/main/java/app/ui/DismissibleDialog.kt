package app.ui

import android.content.Context
import android.content.DialogInterface
import sg.com.brilalor.spservices.widget.Priority

/**
 * A [BaseSpDialog] that exposes its priority and forwards its dismissal
 * to one listener through [dismissListener].
 */
open class DismissibleDialog(context: Context, val dialogPriority: Priority) : BaseSpDialog(context), SpDialog {

    /** The listener that cares about dismissals. */
    val dismissListener: DismissListenerWrapper = DismissListenerWrapper()

    override fun getPriority(): Priority = dialogPriority

    /**
     * Stores the listener in the wrapper and reinstalls that same wrapper, so a later call
     * replaces the listener instead of adding another.
     */
    override fun setOnDismissListener2(listener: DialogInterface.OnDismissListener) {
        dismissListener.listener = listener
        setOnDismissListener(dismissListener)
    }

}
