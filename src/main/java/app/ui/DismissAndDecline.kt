/*
 * Callable that dismisses a ThemeQuestDialog, then runs its onActionCta.
 */
package app.ui

class DismissAndDecline(private val dialog: ThemeQuestDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        dialog.onActionCta.invoke()
    }
}
