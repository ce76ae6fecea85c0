/*
 * When invoked, opens the login fragment's forgot-email dialog.
 */
package sg.com.brilalor.spservices.fragment

internal class ForgotEmailAction(private val fragment: LoginFragment): () -> Unit {
    override fun invoke() {
        fragment.showForgotEmailDialog()
    }
}
