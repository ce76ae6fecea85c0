/*
 * Dismisses the owning dialog first and then runs its positive action.
 */
package app.ui

internal class DismissCallback(private val owner: LearnMoreDialog) : Function0<Unit> {
    override fun invoke() {
        owner.dismiss()
        owner.onPositiveCta()
    }
}
