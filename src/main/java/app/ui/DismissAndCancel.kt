/*
 * Callable that dismisses a ThemeQuestDialog, then runs its onCloseCta.
 */
package app.ui

class DismissAndCancel(private val dialog: ThemeQuestDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        dialog.onCloseCta.invoke()
    }
}
