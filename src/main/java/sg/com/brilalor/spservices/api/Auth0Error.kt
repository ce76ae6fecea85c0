/*
 * Carries an error code and optional description as an ApiError that can be passed through an
 * Android Parcel. The companion holds known code and description strings that callers can compare
 * against `error` and `errorDescription`. The CREATOR rebuilds an instance by reading the fields
 * in the same order that writeToParcel writes them.
 */
package sg.com.brilalor.spservices.api

import android.os.Parcel
import android.os.Parcelable
import sg.com.brilalor.spservices.model.api.ApiError

data class Auth0Error (
    private val code: String,
    private val description: String?
) : Parcelable, ApiError {
    /**
     * These properties only mirror the private constructor values so that the ApiError interface
     * is satisfied without making the constructor fields public.
     */
    override val error: String = code
    override val errorDescription: String? = description

    companion object {
        const val ERROR_CODE_INVALID_REQUEST = "invalid_request"
        const val ERROR_CODE_REQUIRES_VERIFICATION = "requires_verification"
        const val ERROR_CODE_INVALID_GRANT = "invalid_grant"
        const val ERROR_CODE_ACCESS_DENIED = "access_denied"
        const val ERROR_CODE_USER_EXISTS = "user_exists"
        const val ERROR_CODE_DISPLAY_NAME_EXISTS = "display_name_exists"
        const val ERROR_CODE_ACCOUNT_ALREADY_LINKED = "ACCOUNT_ALREADY_LINKED"
        const val ERROR_DESCRIPTION_LEGACY_USERNAME_ERROR = "legacy_username_error,"
        const val ERROR_DESCRIPTION_USER_IS_BLOCKED = "user is blocked"
        const val ERROR_DESCRIPTION_TOO_MANY_ATTEMPTS = "too_many_attempts"
        const val ERROR_DESCRIPTION_ACCT_LOCKED = "ACCT_LOCKED"
        const val ERROR_DESCRIPTION_NEW_EMAIL_UNVERIFIED = "NEW_EMAIL_UNVERIFIED"
        const val ERROR_DESCRIPTION_FORCE_MFA_UNVERIFIED_EMAIL = "unverified_email"
        const val ERROR_CODE_IAM_ALREADY_LINKED = "IAM_ALREADY_LINKED"
        const val ERROR_INVALID_OTP = "Invalid binding_code."

        const val YCS_ERROR_LINK_COMMERCIAL_ACCOUNT = "YD_LINK_1005"
        const val YCS_ERROR_EMAIL_ALREADY_LINKED = "YD_LINK_1001"
        const val YCS_ERROR_INVALID_ACCOUNT = "YD_LINK_1003"
        const val YCS_ERROR_ACCOUNT_IS_USED = "YD_LINK_1008"
        const val YCS_ERROR_ACCOUNT_ALREADY_LINKED = "YD_LINK_1007"

        @JvmField
        val CREATOR: Parcelable.Creator<Auth0Error> = Creator()
    }

    class Creator : Parcelable.Creator<Auth0Error> {
        override fun createFromParcel(parcel: Parcel): Auth0Error = Auth0Error(parcel)
        override fun newArray(size: Int): Array<Auth0Error?> = arrayOfNulls<Auth0Error>(size)
    }

    /**
     * Constructs a new instance
     */
    fun newInstance(): Auth0Error = Auth0Error(code, description)

    /**
     * Reads code first and then description, matching writeToParcel. Code is asserted non-null, so
     * a parcel holding null in that slot throws here.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString())

    override fun describeContents(): Int = 0

    /**
     * The write order must stay in step with the parcel constructor above.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(description)
    }
}
