package dialog

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog

/**
 * The dialog after a reading is submitted: an icon, a title and the server's message, with a
 * button to submit another reading ([onRetryClicked]) and one to finish ([onDoneClicked]); closing
 * it any other way (back, a tap outside) runs [onDialogClosed].
 */
class SubmitSuccessDialog(
    @DrawableRes val iconRes: Int,
    val titleText: CharSequence,
    val messageText: CharSequence,
    val retryButtonText: CharSequence,
    val doneButtonText: CharSequence,
    val onRetryClicked: () -> Unit,
    val onDoneClicked: () -> Unit,
    val onDialogClosed: () -> Unit
) {

    fun show(context: Context): AlertDialog =
        AlertDialog.Builder(context)
            .setIcon(iconRes)
            .setTitle(titleText)
            .setMessage(messageText)
            .setPositiveButton(doneButtonText) { _, _ -> onDoneClicked() }
            .setNegativeButton(retryButtonText) { _, _ -> onRetryClicked() }
            .setOnCancelListener { onDialogClosed() }
            .show()
}
