/*
 * Runs the dialog's contact-us callback, if set, then dismisses it.
 */
package app.ui

class ConfirmAction(private val dialog: LinkAccountFeedbackDialog) : Function0<Unit> {
  override fun invoke() {
    dialog.onContactUs?.invoke()
    dialog.dismiss()
  }
}
