package app.ui

import android.content.DialogInterface
import sg.com.brilalor.spservices.widget.Priority

/**
 * A dialog that exposes its priority and lets one listener observe its dismissal.
 */
interface SpDialog {
    fun show()
    fun dismiss()
    fun getPriority(): Priority
    /**
     * Takes a single listener that is told when the dialog is dismissed.
     */
    fun setOnDismissListener2(listener: DialogInterface.OnDismissListener)
}
