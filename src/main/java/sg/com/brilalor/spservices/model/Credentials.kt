/*
 * Holds OIDC tokens, expiry, scope and refresh token, with helpers that build a User from the ID
 * token, test expiry against a leeway, and check that the stored values are usable. The companion
 * holds scope names and the claim and metadata keys, which match the literal keys that
 * getUserFromIdToken reads.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.JsonNull
import app.util.JsonStringUtils.getStringOrNull

/**
 * Holds the OIDC credentials: access token, ID token, expiry time,
 * granted scope and refresh token.
 */
data class Credentials(
    val accessToken: String = "",
    val idToken: String = "",
    val expiresAt: Long = 0,
    val scope: String = "",
    val refreshToken: String
) {

    companion object {

        const val SCOPE_OPENID = "openid"
        const val SCOPE_OFFLINE_ACCESS = "offline_access"
        const val SCOPE_EMAIL = "email"
        const val SCOPE_PROFILE = "profile"

        const val SCOPE_READ_AUTHENTICATORS = "read:authenticators"
        const val TAG = "Credentials"

        const val CLAIM_EMAIL = "email"
        const val CLAIM_EMAIL_VERIFIED = "email_verified"
        const val CLAIM_USER_METADATA = "https://spgroup.com.sg/user_metadata"

        const val DISPLAY_NAME = "display_name"

        // Duration before the credentials are deemed as expired.
        const val CREDENTIALS_EXPIRY_BUFFER_TIME = 60 * 1000L  // 1 minute

        const val SCOPE_ENROLL = "enroll"

        const val SCOPE_USER_METADATA = "user_metadata"

        const val USER_NAME = "name"

        const val USER_NUMBER = "number"

        const val USER_TEMP_NEW_EMAIL = "temp_new_email"

        const val USER_IS_EMAIL_DUPLICATE = "is_email_duplicate"

        const val USER_LAST_VERIFICATION_EMAIL_TIMESTAMP = "last_verification_email_request_timestamp"

        const val USER_JOINED_AT = "joined_at"

        const val USER_USER_ORIGIN = "user_origin"

        const val USER_LEGACY_USER_ID = "legacy_user_id"

        const val USER_REFERRAL_CODE = "my_referral_code"

        const val USER_OWN_REFERRAL_CODE = "my_referral_code"
    }
}

/**
 * Parses idToken with Jwt and throws if email is missing or blank, if email_verified is missing,
 * or if the metadata object is absent; every other metadata field may be null.
 */
fun Credentials.getUserFromIdToken(): User {
    val idTokenJws = Jwt(idToken)
    val email = idTokenJws.payload["email"]?.asString?.takeIf { it.isNotBlank() }
        ?: throw Exception("ID Token to User failed. Email is null or blank.")
    val emailVerified = idTokenJws.payload["email_verified"]?.asBoolean
        ?: throw Exception("ID Token to User failed. Invalid email verified.")
    val userMetadata = idTokenJws.payload.getAsJsonObject("https://spgroup.com.sg/user_metadata")
        ?: throw Exception("Parsing User from ID token failed. No metadata found.")

    return User(
        id = idTokenJws.sub,
        email = email,
        emailVerified = emailVerified,
        name = userMetadata.getStringOrNull("name"),
        mobile = userMetadata.getStringOrNull("number"),
        userOrigin = userMetadata.getStringOrNull("user_origin"),
        legacyUserId = userMetadata.getStringOrNull("legacy_user_id"),
        lastVerifiedTs = userMetadata.getStringOrNull("last_verification_email_request_timestamp"),
        emailDuplicate = userMetadata.get("is_email_duplicate")
            ?.takeIf { it !is JsonNull }
            ?.asBoolean
            ?: false,
        tempNewEmail = userMetadata.getStringOrNull("temp_new_email"),
        scope = scope,
        displayName = userMetadata.getStringOrNull("display_name"),
        joinedAt = userMetadata.getStringOrNull("joined_at"),
        myReferralCode = userMetadata.getStringOrNull("my_referral_code")
    )
}

/**
 * Returns true when the time left is at or under leeway. For example, expiresAt 100000, now 50000
 * and leeway 60000 give 50000 <= 60000, so the credentials count as expired. Both times must share
 * expiresAt's unit.
 */
fun Credentials.hasExpired(leeway: Long, now: Long): Boolean {
    val expirationTime = expiresAt
    return expirationTime - now <= leeway
}

/**
 * Constructing Jwt serves only as a parse check: any exception from either token returns false.
 * Expiry is not checked here.
 */
fun Credentials.isCompliant(): Boolean {
    return try {
        Jwt(accessToken)
        Jwt(idToken)

        scope.isNotBlank() && refreshToken.isNotBlank()
    } catch (error: Exception) {
        false
    }
}
