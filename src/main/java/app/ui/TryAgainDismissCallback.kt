/*
 * When invoked, runs the dialog's optional try-again callback, then dismisses the dialog.
 */
package app.ui

internal class TryAgainDismissCallback(private val dialog: SpDialog) : () -> Unit {
    override fun invoke() {
        dialog.onTryAgain?.invoke()
        dialog.dismiss()
    }
}
