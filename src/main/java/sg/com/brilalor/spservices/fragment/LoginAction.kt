/*
 * Starts login through the fragment's auth helper, and does nothing when that helper is null.
 */
package sg.com.brilalor.spservices.fragment

internal class LoginAction(private val fragment: LoginFragment): () -> Unit {

    override fun invoke() {
        fragment.auth0LoginHelper?.login()
    }
}
