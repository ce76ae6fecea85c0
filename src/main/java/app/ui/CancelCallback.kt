/*
 * When invoked, runs the dialog's optional visit-webpage callback, then dismisses the dialog.
 */
package app.ui

internal class CancelCallback(private val dialog: SpDialog) : () -> Unit {
    override fun invoke() {
        dialog.onVisitWebpage?.invoke()
        dialog.dismiss()
    }
}
