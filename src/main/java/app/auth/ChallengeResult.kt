package app.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An SMS challenge of the sign-in service that waits for its code: the MFA token, the challenge
 * type ("oob" or "otp") and its oob code, the number the code went to, whether it is a resend, and
 * the recovery codes handed out with a first enrolment.
 */
@Parcelize
data class ChallengeResult(
    val mfaToken: String,
    val type: String,
    val oobCode: String,
    val mobile: String,
    val isResend: Boolean,
    val recoveryCodes: List<String>? = null
) : Parcelable {
    /** The user had an SMS factor already: no recovery codes came with this challenge. */
    val isMfaEnrolled: Boolean get() = recoveryCodes.isNullOrEmpty()
}
