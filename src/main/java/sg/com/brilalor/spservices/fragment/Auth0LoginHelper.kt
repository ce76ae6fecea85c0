/*
 * Signs a user in through Auth0 on behalf of a login view model and marks each attempt with
 * jobStarted and jobEnded. Both entry points run an authentication request and branch on the
 * failure code. On requires_verification they fall back to the interactive web login, and only
 * login sends the MFA codes to the view model's MFA handling. Any other code is logged and
 * reported as a failure. Every path calls jobEnded exactly once before the view model's outcome
 * handler runs. A cancelled web login ends the job without the generic failure. The log dispatcher
 * is created lazily under a class lock when it is absent.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import app.logging.LogDispatcher
import app.logging.LogLevel
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import sg.com.brilalor.spservices.fragment.webview.BaseLoginViewModel

/**
 * The context is needed only to launch the web login flow.
 */
class Auth0LoginHelper(private val context: Context, private val viewModel: BaseLoginViewModel) {

    /**
     * Uses the authenticationRequest already prepared by the view model rather than building one
     * from input.
     */
    fun login() {
        // Each branch below balances this with a single jobEnded; on the verification branch the
        // call is deferred until the web flow answers.
        viewModel.jobStarted()
        viewModel.authenticationRequest.start(
            object : Callback<Credentials, AuthenticationException> {
                override fun onSuccess(result: Credentials) {
                    viewModel.jobEnded()
                    viewModel.onAuth0LoginSuccess(result)
                }

                override fun onFailure(error: AuthenticationException) {
                    val code = error.getCode()

                    // The credential request cannot finish verification, so the captcha screen
                    // view is tracked and the web login is opened, with the job still running.
                    if (code == "requires_verification") {
                        viewModel.trackCaptchaScreenView()
                        viewModel.getWebAuthLoginBuilder().start(
                            context,
                            object : Callback<Credentials, AuthenticationException> {
                                override fun onSuccess(result: Credentials) {
                                    viewModel.jobEnded()
                                    viewModel.onAuth0LoginSuccess(result)
                                }

                                override fun onFailure(error: AuthenticationException) {
                                    // Gets the shared dispatcher, or creates it with a check
                                    // inside the class lock so that two threads do not both create
                                    // one; the value is nullable, hence the safe call.
                                    val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                                        if (LogDispatcher.instance == null) {
                                            LogDispatcher.instance = LogDispatcher()
                                        }
                                        LogDispatcher.instance
                                    }
                                    dispatcher?.logDefault(
                                        TAG,
                                        "WebAuth Failure: ${error.getCode()}: ${error.getDescription()}",
                                        LogLevel.ERROR
                                    )
                                    viewModel.jobEnded()
                                    // A web login the user cancelled ends quietly; any other
                                    // failure code gets the generic failure handling.
                                    if (error.getCode() != ERROR_AUTHENTICATION_CANCELED) {
                                        viewModel.handleAuth0LoginGenericFailure()
                                    }
                                }
                            }
                        )
                    } else if (code == "mfa_required" || code == "a0.mfa_required") {
                        viewModel.jobEnded()
                        // The credential is saved before the authenticator check; the token is
                        // passed as null when the error holds no String under mfa_token.
                        viewModel.saveCredentialOnMfaToken()
                        viewModel.checkAuthenticators(error.getValue(MFA_TOKEN) as? String)
                    } else {
                        val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        dispatcher?.logDefault(
                            TAG,
                            "Login failure: ${error.getCode()}, ${error.getDescription()}}",
                            LogLevel.WARNING
                        )

                        viewModel.jobEnded()
                        // Hands the raw error to the view model so it can choose the message.
                        viewModel.onAuth0LoginFailure(error)
                    }
                }
            }
        )
    }

    /**
     * Same flow as login, but the request is built from the given username and password, and that
     * username is passed on to the web login.
     */
    fun loginWithInputParams(username: String,
                             password: String) {
        viewModel.jobStarted()
        viewModel.getAuthenticationRequest(username, password).start(
            object : Callback<Credentials, AuthenticationException> {
                override fun onSuccess(result: Credentials) {
                    viewModel.jobEnded()
                    viewModel.onAuth0LoginSuccess(result)
                }

                override fun onFailure(error: AuthenticationException) {
                    val code = error.getCode()

                    // There is no MFA branch here, so MFA codes fall through to the logged generic
                    // failure below.
                    if (code == "requires_verification") {
                        viewModel.trackCaptchaScreenView()
                        // Passing the username lets the web login start for the same account.
                        viewModel.getWebAuthLoginBuilder(username).start(
                            context,
                            object : Callback<Credentials, AuthenticationException> {
                                override fun onSuccess(result: Credentials) {
                                    viewModel.jobEnded()
                                    viewModel.onAuth0LoginSuccess(result)
                                }

                                override fun onFailure(error: AuthenticationException) {
                                    val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                                        if (LogDispatcher.instance == null) {
                                            LogDispatcher.instance = LogDispatcher()
                                        }
                                        LogDispatcher.instance
                                    }
                                    dispatcher?.logDefault(
                                        TAG,
                                        "WebAuth Failure: ${error.getCode()}: ${error.getDescription()}",
                                        LogLevel.ERROR
                                    )
                                    viewModel.jobEnded()
                                    // Same cancellation rule as in login: a cancelled web flow
                                    // shows no error.
                                    if (error.getCode() != ERROR_AUTHENTICATION_CANCELED) {
                                        viewModel.handleAuth0LoginGenericFailure()
                                    }
                                }
                            }
                        )
                    } else {
                        val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        dispatcher?.logDefault(
                            TAG,
                            "Login failure: ${error.getCode()}, ${error.getDescription()}}",
                            LogLevel.WARNING
                        )

                        viewModel.jobEnded()
                        // Ends the job before reporting, so the view model sees the job finished
                        // when it handles the error.
                        viewModel.onAuth0LoginFailure(error)
                    }
                }
            }
        )
    }

    companion object {
        private const val TAG = "Auth0LoginHelper"
        private const val MFA_TOKEN = "mfa_token"
        /**
         * Public, unlike the other constants, so code outside this class can compare against the
         * cancellation code.
         */
        const val ERROR_AUTHENTICATION_CANCELED = "a0.authentication_canceled"
    }

}
