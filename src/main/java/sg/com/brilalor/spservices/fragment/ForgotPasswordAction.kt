/*
 * Navigates the login fragment to a ForgotPasswordOrEmailFragment created with false.
 * ShowWrongCredentialsDialog passes this as the second action of its dialog.
 */
package sg.com.brilalor.spservices.fragment

import sg.com.brilalor.spservices.fragment.auth.ForgotPasswordOrEmailFragment

internal class ForgotPasswordAction(private val fragment: LoginFragment): () -> Unit {

    override fun invoke() {
        fragment.navigateTo(
            ForgotPasswordOrEmailFragment.newInstance(false)
        )
    }
}
