/*
 * Reads an Auth0-style error from a Retrofit error response and maps its error code and
 * description to an ErrorType, paired with an optional message. parseError converts a buffered
 * copy of the error body with the injected converter, so the response's own body stays readable.
 * Both parseType overloads end in the string version, which returns null for codes it does not
 * know.
 */
package sg.com.brilalor.spservices.api.error

import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import sg.com.brilalor.spservices.api.Auth0Error
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.api.ApiError
import sg.com.brilalor.spservices.model.resource.ResourceError.ErrorType

class Auth0ErrorCodeDomainParser(private val mAuth0ErrorConverter: Converter<ResponseBody, Auth0Error>) : BaseErrorCodeDomainParser() {
    override fun parseError(response: Response<*>): Auth0Error? {
        try {
            // A missing error body makes getErrorBody throw NullPointerException, which is a
            // RuntimeException, so that case also ends in null.
            return mAuth0ErrorConverter.convert(getErrorBody(response))?.newInstance()
        } catch (e: IOException) {
            // An unparseable error body yields no error
        } catch (e: RuntimeException) {
            // An unparseable error body yields no error
        }
        return null
    }

    override fun parseType(apiError: ApiError): Pair<ErrorType, String?>? {
        // Delegates to the string overload, using the string form of the error field as the code.
        return parseType(apiError.error.toString(), apiError.errorDescription)
    }

    /**
     * Only an "invalid_grant" with an unlisted description, or a "legacy_username_error," prefix,
     * keeps the description as the message. For example, ("invalid_grant", "Wrong password") gives
     * (INVALID_GRANT, "Wrong password"), and an unknown code gives null.
     */
    override fun parseType(errorType: String, errorDescription: String?): Pair<ErrorType, String?>? {
        // GENERIC is used only by the "access_denied" branch, as its fallback.
        val type = ErrorType.GENERIC
        when (errorType) {
            "user_exists" -> return Pair(ErrorType.USER_EXISTS, null)
            "invalid_grant" -> return if (errorDescription != null) {
                // Descriptions are matched exactly and are case-sensitive, so "acct_locked" falls
                // through to the INVALID_GRANT branch with the description kept.
                when (errorDescription) {
                    "Invalid binding_code." -> Pair(ErrorType.INVALID_OTP, null)
                    "ACCT_LOCKED" -> Pair(ErrorType.INVALID_GRANT_ACCT_LOCKED, null)
                    "too_many_attempts" -> Pair(ErrorType.INVALID_GRANT_TOO_MANY_ATTEMPTS, null)
                    "user is blocked" -> Pair(ErrorType.INVALID_GRANT_USER_IS_BLOCKED, null)
                    "NEW_EMAIL_UNVERIFIED" -> Pair(ErrorType.INVALID_GRANT_NEW_EMAIL_UNVERIFIED, null)
                    else -> Pair(ErrorType.INVALID_GRANT, errorDescription)
                }
            } else {
                Pair(ErrorType.INVALID_GRANT, null)
            }
            "IAM_ALREADY_LINKED" -> return Pair(ErrorType.IAM_ALREADY_LINKED, null)
            "ACCOUNT_ALREADY_LINKED" -> return Pair(ErrorType.ACCOUNT_ALREADY_LINKED, null)
            "ACCT_LOCKED" -> return Pair(ErrorType.INVALID_GRANT_ACCT_LOCKED, null)
            "too_many_attempts" -> return Pair(ErrorType.INVALID_GRANT_TOO_MANY_ATTEMPTS, null)
            "user is blocked" -> return Pair(ErrorType.INVALID_GRANT_USER_IS_BLOCKED, null)
            "NEW_EMAIL_UNVERIFIED" -> return Pair(ErrorType.INVALID_GRANT_NEW_EMAIL_UNVERIFIED, null)
            "invalid_request" -> return Pair(ErrorType.LOGIN_INVALID_REQUEST, null)
           "access_denied" -> return errorDescription?.run {
                // For example, "legacy_username_error,abc" gives (ACCESS_DENIED_LEGACY_USERNAME,
                // "legacy_username_error,abc").
                if (startsWith("legacy_username_error,")) {
                    Pair(ErrorType.ACCESS_DENIED_LEGACY_USERNAME, errorDescription)
                } else if (errorDescription == "unverified_email") {
                    Pair(ErrorType.FORCE_MFA_UNVERIFIED_EMAIL, null)
                } else {
                    // Any other description, or a null one, gives (GENERIC, null).
                    Pair(type, null)
                }
            } ?: Pair(type, null)
            else -> return null
        }
    }

    companion object {
        private const val TAG = "Auth0ErrorConverter"
    }
}
