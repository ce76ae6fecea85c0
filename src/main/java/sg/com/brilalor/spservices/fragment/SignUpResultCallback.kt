/*
 * Receives the Auth0 sign-up result. On success it hands the credentials to
 * LoginFragment.onSignUpSuccess. On failure it only logs the error description at ERROR level
 * under the LoginFragment tag, creating the shared LogDispatcher first if none exists yet.
 */
package sg.com.brilalor.spservices.fragment

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import app.logging.LogDispatcher
import app.logging.LogLevel
import com.auth0.android.result.Credentials

class SignUpResultCallback(private val fragment: LoginFragment) :
    Callback<Credentials, AuthenticationException> {

    override fun onFailure(error: AuthenticationException) {
        val message = "SignUp failure: ${error.getDescription()}"
        // Lazily creates the shared log dispatcher
        var logger = LogDispatcher.instance
        if (logger == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // installing their own dispatcher.
            synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
            }
            logger = LogDispatcher.instance
        }
        logger?.log("LoginFragment", message, LogLevel.ERROR)
    }

    override fun onSuccess(result: Credentials) {
        fragment.onSignUpSuccess(result)
    }
}
