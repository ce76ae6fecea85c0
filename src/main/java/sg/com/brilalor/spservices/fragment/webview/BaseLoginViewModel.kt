package sg.com.brilalor.spservices.fragment.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.ChallengeResult
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.logging.LogDispatcher
import app.form.FormValidator
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.request.AuthenticationRequest
import com.auth0.android.result.Credentials
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.api.Auth0Error
import sg.com.brilalor.spservices.api.error.Auth0ErrorCodeDomainParser
import sg.com.brilalor.spservices.api.request.LoginRequest
import sg.com.brilalor.spservices.api.response.CredentialsResponse
import sg.com.brilalor.spservices.api.response.parseCredentialsAndUser
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Sign-in through Auth0's SDK ([auth0], the sign-in service account): the password-realm request
 * that Auth0LoginHelper starts, the web login it falls back to when the service asks for a
 * captcha, and what follows: the session on success, the error to show on failure, and on
 * mfa_required the user's SMS authenticators, read with the MFA token. The log-in form's fields
 * are validated through [formValidator].
 */
abstract class BaseLoginViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    protected val auth0: Auth0,
    val auth0Api: Auth0Api,
    val errorCodeParser: Auth0ErrorCodeDomainParser
) : FormValidationViewModel(vmInjectionWrapper, formValidator) {

    /** What the user typed; [authenticationRequest] signs in with them. */
    var username: String = ""
    var password: String = ""

    /** The scope asked for; the fragment may set its injected token scope. */
    var tokenScope: String = LoginRequest.SCOPE

    /** The e-mail of a sign-in that waits for its second factor. */
    var mfaUsername: String? = null
        private set

    private val mutableLoginSuccess = MutableLiveData<ConsumableEvent>()
    val loginSuccessEvent: LiveData<ConsumableEvent> = mutableLoginSuccess

    private val mutableLoginError = MutableLiveData<ContentEvent<ResourceError>>()
    val loginErrorEvent: LiveData<ContentEvent<ResourceError>> = mutableLoginError

    /** A sign-in that needs its second factor and the user has no SMS number yet: the MFA token. */
    private val mutableMfaEnrol = MutableLiveData<ContentEvent<String>>()
    val mfaEnrolEvent: LiveData<ContentEvent<String>> = mutableMfaEnrol

    /** A sign-in that needs its second factor: the code sent to the user's SMS number. */
    private val mutableMfaChallenge = MutableLiveData<ContentEvent<ChallengeResult>>()
    val mfaChallengeEvent: LiveData<ContentEvent<ChallengeResult>> = mutableMfaChallenge

    val authenticationRequest: AuthenticationRequest
        get() = getAuthenticationRequest(username, password)

    fun getAuthenticationRequest(username: String, password: String): AuthenticationRequest =
        AuthenticationAPIClient(auth0)
            .login(username.trim(), password, LoginRequest.REALM)
            .setScope(tokenScope)
            .setAudience(auth0Api.authenticationAudience)

    /** The web login (hosted page with captcha), with the typed e-mail as hint when there is one. */
    fun getWebAuthLoginBuilder(username: String? = null): WebAuthProvider.Builder {
        val builder = WebAuthProvider.login(auth0)
            .withScope(tokenScope)
            .withAudience(auth0Api.authenticationAudience)
            .withConnection(LoginRequest.REALM)
        if (!username.isNullOrBlank()) builder.withParameters(mapOf("login_hint" to username.trim()))
        return builder
    }

    fun trackCaptchaScreenView() = trackScreenView(SCREEN_CAPTCHA)

    /** Checks the tokens, starts the session with them and tells the screen. */
    open fun onAuth0LoginSuccess(credentials: Credentials) {
        if (startSession(credentials)) mutableLoginSuccess.value = ConsumableEvent()
    }

    /** Starts the session with the tokens; false (and the generic error shown) when they do not check. */
    protected fun startSession(credentials: Credentials): Boolean {
        val response = CredentialsResponse(credentials.accessToken, credentials.idToken, credentials.scope, credentials.refreshToken)
        try {
            userManager.setUser(response.parseCredentialsAndUser())
        } catch (e: Exception) {
            LogDispatcher.logError(TAG, e)
            handleAuth0LoginGenericFailure()
            return false
        }
        mfaUsername = null
        return true
    }

    /** The service's error, as the error type the screens know (wrong credentials, blocked ...). */
    open fun onAuth0LoginFailure(error: AuthenticationException) {
        val parsed = errorCodeParser.parseType(error.getCode(), error.getDescription())
        if (parsed == null) {
            handleAuth0LoginGenericFailure()
        } else {
            showError(ResourceError(parsed.first, parsed.second, Auth0Error(error.getCode(), error.getDescription())))
        }
    }

    fun handleAuth0LoginGenericFailure() = showError(ResourceError(ResourceError.ErrorType.GENERIC))

    open fun showError(error: ResourceError) {
        mutableLoginError.value = ContentEvent(error)
    }

    /** Keeps the e-mail of the sign-in for the MFA screens that follow. */
    fun saveCredentialOnMfaToken() {
        mfaUsername = username.trim()
    }

    /**
     * Reads the user's authenticators with the MFA token and asks for the second factor: a code
     * sent to the active SMS number, or, without one, the enrolment of a number.
     */
    fun checkAuthenticators(mfaToken: String?) {
        if (mfaToken.isNullOrEmpty()) {
            handleAuth0LoginGenericFailure()
            return
        }
        onIO {
            val authenticators = auth0Api.getAuthenticators(mfaToken)
            val sms = (authenticators as? ResourceV2.Success)?.data.orEmpty().firstOrNull {
                it.authenticatorType == "oob" && it.oobChannel == "sms" && it.active == true
            }
            val challenge = sms?.id?.let { auth0Api.challengeSms(mfaToken, it) }
            withContext(vmInjectionWrapper.coroutineContext.main) {
                when {
                    authenticators is ResourceV2.Error -> showError(authenticators.error)
                    sms == null -> mutableMfaEnrol.value = ContentEvent(mfaToken)
                    challenge is ResourceV2.Success && !challenge.data?.oobCode.isNullOrEmpty() ->
                        mutableMfaChallenge.value = ContentEvent(
                            ChallengeResult(mfaToken, "oob", challenge.data?.oobCode.orEmpty(), sms.id.orEmpty(), false)
                        )
                    challenge is ResourceV2.Error -> showError(challenge.error)
                    else -> handleAuth0LoginGenericFailure()
                }
            }
        }
    }

    private companion object {
        const val TAG = "BaseLoginViewModel"
        const val SCREEN_CAPTCHA = "Login Captcha"
    }
}
