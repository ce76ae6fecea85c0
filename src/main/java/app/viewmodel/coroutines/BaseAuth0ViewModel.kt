/*
 * Holds the state of the step that checks a sign-in challenge's SMS code. OtpCoordinator runs the
 * resend countdown in the view model's scope and publishes a new OtpState on each tick.
 * handleMfaToken needs credentials to be set first. It sends the trimmed code together with the
 * challenge's mfa token and oob code, then sends the callback to the success or failure override.
 * Success publishes the credentials only when startSession accepts them; failure writes an error
 * message into uiState, which clearErrorMessage empties again.
 */
package app.viewmodel.coroutines

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.StringResolver
import app.auth.ChallengeResult
import app.form.FormValidator
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.api.error.Auth0ErrorCodeDomainParser
import sg.com.brilalor.spservices.fragment.webview.BaseLoginViewModel

/** What an OTP screen on BaseAuth0VerifyOtpFragment shows. */
data class Auth0OtpUiState(
    val title: String = "",
    @DrawableRes val icon: Int = R.drawable.ic_otp_verify,
    val subtitle: String = "",
    val message: String = "",
    val errorMessage: String = "",
    val isResendOtpVisible: Boolean = true,
    val buttonLabel: String = ""
)

/** The resend countdown: the seconds left before a new code may be asked for. */
data class OtpState(val secondsRemaining: Int = 0)

/** Counts [OtpState.secondsRemaining] down to 0 in [scope]; a new start replaces the running one. */
class OtpCoordinator(private val scope: CoroutineScope) {

    private val mutableState = MutableStateFlow(OtpState())
    val state: StateFlow<OtpState> = mutableState.asStateFlow()

    private var countdown: Job? = null

    /**
     * For example, startCountdown(3, 1000) publishes 3 at once, then 2, 1 and 0 about a second
     * apart, and then the job ends. A count of 0 or less skips the loop and leaves that value in
     * the state.
     */
    fun startCountdown(seconds: Int, intervalMillis: Long) {
        // Cancelling first keeps an older loop from writing its own counts into the same state.
        countdown?.cancel()
        mutableState.value = OtpState(seconds)
        countdown = scope.launch {
            var left = seconds
            while (left > 0) {
                delay(intervalMillis)
                left -= 1
                mutableState.value = OtpState(left)
            }
        }
    }
}

/**
 * The SMS code of a sign-in challenge ([credentials]) on an OTP screen: [handleMfaToken] checks the
 * code with the sign-in service (mfa-oob grant); signed in, the session starts and [result] carries
 * the tokens; a refused code shows under the field ([uiState]'s errorMessage).
 */
abstract class BaseAuth0ViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    val resourceProvider: StringResolver,
    auth0: Auth0,
    auth0Api: Auth0Api,
    errorCodeParser: Auth0ErrorCodeDomainParser
) : BaseLoginViewModel(vmInjectionWrapper, formValidator, auth0, auth0Api, errorCodeParser) {

    /**
     * The button label is resolved once, when the view model is created.
     */
    val mutableUiState = MutableStateFlow(Auth0OtpUiState(buttonLabel = resourceProvider.getString(R.string.next)))
    val uiState: StateFlow<Auth0OtpUiState> = mutableUiState.asStateFlow()

    /**
     * Because it runs in viewModelScope, the countdown stops when the view model is cleared.
     */
    val otpCoordinator = OtpCoordinator(viewModelScope)
    val otpState: StateFlow<OtpState> get() = otpCoordinator.state

    /** The challenge whose code is asked for. */
    var credentials: ChallengeResult? = null

    private val mutableResult = MutableLiveData<Credentials>()
    val result: LiveData<Credentials> = mutableResult

    fun clearErrorMessage() {
        mutableUiState.update { it.copy(errorMessage = "") }
    }

    fun handleMfaToken(otp: String) {
        // With no challenge set, the generic failure handler runs and no request is sent.
        // jobStarted is not called, so there is no jobEnded to balance.
        val challenge = credentials ?: return handleAuth0LoginGenericFailure()
        // Each callback below calls jobEnded, keeping this start balanced on both success and
        // failure.
        jobStarted()
        AuthenticationAPIClient(auth0)
            .loginWithOOB(challenge.mfaToken, challenge.oobCode, otp.trim())
            .start(object : Callback<Credentials, AuthenticationException> {
                override fun onSuccess(result: Credentials) {
                    jobEnded()
                    onAuth0LoginSuccess(result)
                }

                override fun onFailure(error: AuthenticationException) {
                    jobEnded()
                    onAuth0LoginFailure(error)
                }
            })
    }

    override fun onAuth0LoginSuccess(credentials: Credentials) {
        // When startSession returns false, result stays unset and no error message is shown here.
        if (startSession(credentials)) mutableResult.value = credentials
    }

    override fun onAuth0LoginFailure(error: AuthenticationException) {
        // The parser's second value is shown when it parses the error; otherwise the service's own
        // description is used. copy replaces only errorMessage and keeps the rest of the screen
        // state.
        val parsed = errorCodeParser.parseType(error.getCode(), error.getDescription())
        val message = parsed?.second ?: error.getDescription()
        mutableUiState.update { it.copy(errorMessage = message) }
    }
}
