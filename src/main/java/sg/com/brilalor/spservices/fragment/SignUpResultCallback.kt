package sg.com.brilalor.spservices.fragment

import com.auth0.android.authentication.AuthenticationException as Auth0Failure
import com.auth0.android.callback.Callback as ResultCallback
import app.logging.LogDispatcher
import app.logging.LogLevel
import com.auth0.android.result.Credentials as Auth0LoginResult

class SignUpResultCallback(private val fragment: LoginFragment) :
    ResultCallback<Auth0LoginResult, Auth0Failure> {

    /**
     * Failures are only logged, and the fragment is not notified.
     */
    override fun onFailure(error: Auth0Failure) {
        val message = "SignUp failure: ${error.getDescription()}"
        // Lazily creates the shared log dispatcher
        var logger = LogDispatcher.instance
        if (logger == null) {
            // Checks again under the class lock, so threads that both saw null create only one
            // dispatcher.
            synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
            }
            logger = LogDispatcher.instance
        }
        logger?.log("LoginFragment", message, LogLevel.ERROR)
    }

    override fun onSuccess(result: Auth0LoginResult) {
        fragment.onSignUpSuccess(result)
    }
}
