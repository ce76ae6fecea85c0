/*
 * Asks the OTP repository to associate the phone number and country code. Each MFA session that
 * reaches collect is combined with those inputs and published as a one-shot OTP request event.
 */
package app.mfa

import app.event.ContentEvent
import app.util.MfaHelper
import sg.com.brilalor.spservices.viewmodel.mfa.MfaMobileNumberViewModel

internal suspend fun MfaMobileNumberViewModel.associateCoroutine(phoneNumber: String, countryCode: String) {
    otpRepository
        .associate(phoneNumber, countryCode)
        .handleErrorAndEmptyBody()
        .collect { mfaSession -> mutableOtpRequest.value = ContentEvent(MfaHelper.fromMfaSession(mfaSession, phoneNumber, countryCode)) }
}
