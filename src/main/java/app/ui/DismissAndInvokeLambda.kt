/*
 * Dismisses the dialog first, then calls its redeem method.
 */
package app.ui

class DismissAndInvokeLambda(val dialog: ChallengeSuccessDialog) : Function0<Unit> {

    override fun invoke() {
        dialog.dismiss()
        dialog.redeem()
    }
}
