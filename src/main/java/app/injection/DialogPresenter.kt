package app.injection

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows and dismisses the dialogs of an activity; BaseActivity delegates to it.
 */
interface DialogPresenter {

    fun attachDialogHost(activity: AppCompatActivity)

    /**
     * A dialog with a title, a message and one button; [onPositive] runs when the button is tapped.
     */
    fun showConfirmDialog(
        title: String,
        message: String,
        positiveButton: String,
        onPositive: (() -> Unit)? = null
    )

    fun dismissDialogs()

    /** The dialogs shown on the activity, dismissed with it ([dismissDialogs]); screens add the dialogs they build. */
    val dialogTracker: MutableList<android.app.Dialog>
}
