package sg.com.brilalor.spservices.viewmodel.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.ChallengeResult
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.mfa.MfaOtpCallback
import app.form.FormValidator
import app.viewmodel.coroutines.ViewModelDependencies
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.api.error.Auth0ErrorCodeDomainParser
import sg.com.brilalor.spservices.fragment.webview.BaseLoginViewModel

/**
 * The SMS code of a sign-in that needs its second factor: checks the code typed against the
 * challenge ([mfaRequest]) and asks the service for a new code (MfaOtpCallback).
 */
class MfaOtpViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    auth0: Auth0,
    auth0Api: Auth0Api,
    errorCodeParser: Auth0ErrorCodeDomainParser
) : BaseLoginViewModel(vmInjectionWrapper, formValidator, auth0, auth0Api, errorCodeParser) {

    /** The challenge whose code is asked for; a resend replaces it. */
    var mfaRequest: ChallengeResult? = null

    /** Set when a new code was sent. */
    val mutableGeneralError = MutableLiveData<ContentEvent<ConsumableEvent>>()
    val otpResentEvent: LiveData<ContentEvent<ConsumableEvent>> = mutableGeneralError

    fun verifyOtp(code: String) {
        val request = mfaRequest ?: return handleAuth0LoginGenericFailure()
        jobStarted()
        AuthenticationAPIClient(auth0)
            .loginWithOOB(request.mfaToken, request.oobCode, code.trim())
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

    fun resendOtp() {
        val request = mfaRequest ?: return handleAuth0LoginGenericFailure()
        jobStarted()
        AuthenticationAPIClient(auth0)
            .multifactorChallenge(request.mfaToken, request.type)
            .start(MfaOtpCallback(this, request))
    }
}
