package sg.com.brilalor.spservices.viewmodel.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.ChallengeResult
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.model.resource.ResourceV2
import app.analytics.TextContent
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * The MFA mobile number screen (MfaAuthenticationFragment): enrols the number typed as the user's
 * SMS factor with the MFA token of the sign-in (the sign-in service sends a code to it), and hands
 * the challenge to the OTP screen ([otpRequest]).
 */
class MfaMobileNumberViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val auth0Api: Auth0Api
) : BaseViewModel(vmInjectionWrapper) {

    val mutableOtpRequest = MutableLiveData<ContentEvent<ChallengeResult>>()
    val otpRequest: LiveData<ContentEvent<ChallengeResult>> = mutableOtpRequest

    /** Sends a code to the Singapore number [phoneNumber] (8 digits) for [mfaToken]. */
    fun requestOtp(mfaToken: String, phoneNumber: String) {
        val number = COUNTRY_CODE + phoneNumber.trim()
        onIO {
            val result = auth0Api.associate(mfaToken, number)
            withContext(vmInjectionWrapper.coroutineContext.main) {
                val oobCode = (result as? ResourceV2.Success)?.data?.oobCode
                when {
                    result is ResourceV2.Error -> if (!handleError(result.error)) _generalError.value = TextContent(result.error.message)
                    oobCode.isNullOrEmpty() -> _generalError.value = TextContent()
                    else -> mutableOtpRequest.value = ContentEvent(
                        ChallengeResult(mfaToken, "oob", oobCode, number, false, (result as ResourceV2.Success).data?.recoveryCodes)
                    )
                }
            }
        }
    }

    private companion object {
        const val COUNTRY_CODE = "+65"
    }
}
