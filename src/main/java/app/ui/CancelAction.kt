/*
 * Dismisses the dialog first, then runs its forgot-password callback if set.
 */
package app.ui

class CancelAction(private val dialog: LinkAccountFeedbackDialog) : Function0<Unit> {
  override fun invoke() {
    dialog.dismiss()
    dialog.onForgotPassword?.invoke()
  }
}
