/*
 * Runs the dialog's optional dismiss callback, then copies the dialog's text to the clipboard,
 * passing its anchor view along.
 */
package app.ui

import app.util.ClipboardUtils

class ShareAction(private val dialog: ChallengeSuccessDialog) : () -> Unit {

    override fun invoke() {
        dialog.onDismiss?.invoke()
        ClipboardUtils.copyToClipboard(
            dialog.context,
            dialog.data.text,
            dialog.binding.anchorView
        )
    }
}
