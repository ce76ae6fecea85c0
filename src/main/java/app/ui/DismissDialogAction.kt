/*
 * Wraps a dialog as a no-argument function that dismisses it.
 */
package app.ui

class DismissDialogAction(private val dialog: LinkAccountFeedbackDialog) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
