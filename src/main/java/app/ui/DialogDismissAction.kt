/*
 * Closes the success dialog, then runs its secondary callback.
 */
package app.ui

class DialogDismissAction(private val dialog: ChallengeSuccessDialog) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        dialog.onSecondary.invoke()
    }
}
