package app.ui

import android.content.DialogInterface

/** A wrapper around a [DialogInterface.OnDismissListener] */
class DismissListenerWrapper : DialogInterface.OnDismissListener {

    /** The actual dismiss listener to call when the dialog is dismissed */
    var listener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface?) {
        // Does nothing while no listener is set.
        listener?.onDismiss(dialog)
    }
}
