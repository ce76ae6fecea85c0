package sg.com.brilalor.spservices.fragment

import auth.Auth0Failure
import callback.ResultCallback
import app.logging.LogDispatcher
import app.logging.LogLevel
import result.Auth0LoginResult

class SignUpResultCallback(private val fragment: LoginFragment) :
    ResultCallback<Auth0LoginResult, Auth0Failure> {

    /**
     * Failures are only logged, and the fragment is not notified.
     */
    override fun onFailure(error: Auth0Failure) {
        val message = "SignUp failure: ${error.description}"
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
