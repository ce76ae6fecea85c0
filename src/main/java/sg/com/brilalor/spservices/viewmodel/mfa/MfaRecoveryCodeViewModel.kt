package sg.com.brilalor.spservices.viewmodel.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.mfa.MfaRecoveryCodeCallback
import app.form.FormValidator
import app.viewmodel.coroutines.ViewModelDependencies
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.api.error.Auth0ErrorCodeDomainParser
import sg.com.brilalor.spservices.fragment.webview.BaseLoginViewModel

/**
 * Signs in with the MFA token and the user's recovery code (MfaVerifyRecoveryCodeFragment). The
 * service answers with a new recovery code, which the next screen shows (RecoveryCodeFragment).
 */
class MfaRecoveryCodeViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    auth0: Auth0,
    auth0Api: Auth0Api,
    errorCodeParser: Auth0ErrorCodeDomainParser
) : BaseLoginViewModel(vmInjectionWrapper, formValidator, auth0, auth0Api, errorCodeParser) {

    var shouldNavigateBackOnVerification: Boolean = false

    /** The recovery code handed back with the sign-in, which replaces the one just used. */
    var mfaToken: String? = null

    private val mutableRecoveryCode = MutableLiveData<ContentEvent<String>>()
    val recoveryCodeEvent: LiveData<ContentEvent<String>> = mutableRecoveryCode

    private val mutableExitApp = MutableLiveData<ConsumableEvent>()
    val exitAppEvent: LiveData<ConsumableEvent> = mutableExitApp

    private val mutableErrorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = mutableErrorMessage

    fun resetError() {
        mutableErrorMessage.value = null
    }

    fun requestLogInWithRecoveryCode(mfaToken: String, recoveryCode: String) {
        jobStarted()
        AuthenticationAPIClient(auth0)
            .loginWithRecoveryCode(mfaToken, recoveryCode.trim())
            .start(MfaRecoveryCodeCallback(this))
    }

    /** Signed in: the new recovery code is shown, or, without one, the flow ends. */
    override fun onAuth0LoginSuccess(credentials: Credentials) {
        if (!startSession(credentials)) return
        val next = mfaToken
        if (next.isNullOrEmpty()) {
            mutableExitApp.value = ConsumableEvent()
        } else {
            mutableRecoveryCode.value = ContentEvent(next)
        }
    }

    /** A rejected code is shown under the field. */
    override fun onAuth0LoginFailure(error: AuthenticationException) {
        val parsed = errorCodeParser.parseType(error.getCode(), error.getDescription())
        mutableErrorMessage.value = parsed?.second ?: error.getDescription()
    }
}
