/*
 * Holds extension functions for an MFA flow. Two of them build a ChallengeResult, one from a
 * Challenge (marked as a resend) and one from an MfaAssociateResponse (not a resend, carrying
 * recovery codes). isMfaRequired checks whether such a result has enough data to continue.
 * bindMaintenance shows a MaintenanceBannerCard with its data when a model exists and hides it
 * otherwise.
 */
@file:JvmName("MfaHelper")

package app.util

import sg.com.brilalor.spservices.api.response.auth0.MfaAssociateResponse
import app.auth.ChallengeResult
import app.model2.MaintenanceBannerModel
import com.auth0.android.result.Challenge
import sg.com.brilalor.spservices.widget.MaintenanceBannerCard

/**
 * True only for a non-blank token together with either type "otp", or type "oob" with a non-blank
 * oobCode. Any other type gives false.
 */
fun ChallengeResult.isMfaRequired(): Boolean =
    !mfaToken.isBlank() &&
            when (type) {
                "oob" ->
                    !oobCode.isBlank()

                "otp" ->
                    true
                else -> false
            }

/**
 * Shows/hides maintenance banner + sets data if present.
 */
fun MaintenanceBannerCard.bindMaintenance(
    model: MaintenanceBannerModel?
) {
    setVisible(model != null)
    model?.let { setMaintenanceData(it) }
}


fun Challenge.toMfaRequest(
        mfaToken: String,
        mobile: String
    ): ChallengeResult = ChallengeResult(
                mfaToken        = mfaToken,
                type            = challengeType,
                oobCode         = oobCode ?: "",
                mobile          = mobile,
                isResend        = true,
            )


fun MfaAssociateResponse.fromMfaSession(
        mfaToken: String,
        mobile: String
    ): ChallengeResult = ChallengeResult(
                mfaToken            = mfaToken,
                type                = authenticatorType.orEmpty(),
                oobCode             = oobCode.orEmpty(),
                mobile              = mobile,
                isResend            = false,
                recoveryCodes       = recoveryCodes
            )
