package app.util

import app.auth.AssociateResult
import app.auth.ChallengeResult
import app.model2.MaintenanceBannerModel
import mfa.MfaChallenge
import sg.com.brilalor.spservices.widget.MaintenanceBannerCard

/**
 * True only with a non-blank token and a known type: "oob" also needs a non-blank oobCode, "otp"
 * needs nothing more.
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


/**
 * Builds a resend request; a missing oobCode becomes an empty string.
 */
fun MfaChallenge.toMfaRequest(
        mfaToken: String,
        mobile: String
    ): ChallengeResult = ChallengeResult(
                mfaToken        = mfaToken,
                type            = type,
                oobCode         = oobCode ?: "",
                mobilePhone     = mobile,
                isResend        = true,
            )


/**
 * First request of a session: isResend is false and the recovery codes are carried along.
 */
fun AssociateResult.fromMfaSession(
        mfaToken: String,
        mobile: String
    ): ChallengeResult = ChallengeResult(
                mfaToken            = mfaToken,
                type                = authenticatorType,
                oobCode             = oobCode,
                mobilePhone         = mobile,
                isResend            = false,
                recoveryCodesResult = recoveryCodes
            )
