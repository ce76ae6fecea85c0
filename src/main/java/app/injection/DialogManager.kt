/*
 * Holds the attached activity and the dialogs it has shown, each leaving the list when dismissed.
 * dismissDialogs also detaches the activity, so attachDialogHost must run again before more
 * dialogs can show.
 */
package app.injection

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * Keeps the dialogs it shows, so that they can all be dismissed when the activity goes.
 */
class DialogManager : DialogPresenter {

    private var host: AppCompatActivity? = null
    private val dialogs = mutableListOf<Dialog>()

    override val dialogTracker: MutableList<Dialog> get() = dialogs

    override fun attachDialogHost(activity: AppCompatActivity) {
        host = activity
    }

    override fun showConfirmDialog(
        title: String,
        message: String,
        positiveButton: String,
        onPositive: (() -> Unit)?
    ) {
        // With no attached activity nothing shows and onPositive never runs.
        val activity = host ?: return
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveButton) { _, _ -> onPositive?.invoke() }
            .create()
        dialog.setOnDismissListener { dialogs.remove(dialog) }
        dialogs.add(dialog)
        dialog.show()
    }

    override fun dismissDialogs() {
        // Iterates over a copy because each dismiss fires the listener that removes that dialog
        // from dialogs.
        dialogs.toList().forEach { it.dismiss() }
        dialogs.clear()
        host = null
    }
}
