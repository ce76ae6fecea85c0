package sg.com.brilalor.spservices.viewmodel.mfa

import app.analytics.StringResolver
import app.analytics.TextContent
import app.form.FormValidator
import app.viewmodel.coroutines.BaseAuth0ViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import com.auth0.android.Auth0
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.api.Auth0Api
import sg.com.brilalor.spservices.api.error.Auth0ErrorCodeDomainParser
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The code of an SMS number being enrolled in the grace period (GracePeriodOtpFragment): checked
 * as on any OTP screen ([BaseAuth0ViewModel]); a resend sends a new code to the same number.
 */
class GracePeriodOtpViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    resourceProvider: StringResolver,
    auth0: Auth0,
    auth0Api: Auth0Api,
    errorCodeParser: Auth0ErrorCodeDomainParser
) : BaseAuth0ViewModel(vmInjectionWrapper, formValidator, resourceProvider, auth0, auth0Api, errorCodeParser) {

    /**
     * Sends a new code to [mobile] for [mfaToken]; the challenge keeps the recovery codes of the
     * first request (no second enrolment). A refused request is shown as the general error.
     */
    fun resendOtpNotEnrolment(mfaToken: String, mobile: String) {
        onIO {
            val result = auth0Api.associate(mfaToken, mobile)
            withContext(vmInjectionWrapper.coroutineContext.main) {
                val oobCode = (result as? ResourceV2.Success)?.data?.oobCode
                when {
                    result is ResourceV2.Error -> _generalError.value = TextContent(result.error.message)
                    oobCode.isNullOrEmpty() -> _generalError.value = TextContent()
                    else -> {
                        credentials = credentials?.copy(oobCode = oobCode, isResend = true)
                        otpCoordinator.startCountdown(60, 1000L)
                    }
                }
            }
        }
    }
}
