package sg.com.brilalor.spservices.model

import com.google.gson.JsonNull
import util.getStringOrNull

/**
 * Throws if email is blank, email_verified is missing or the metadata object is absent;
 * Jwt(idToken) can also throw. Other metadata fields may be null.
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
        userId = idTokenJws.sub,
        email = email,
        emailVerified = emailVerified,
        name = userMetadata.getStringOrNull("name"),
        number = userMetadata.getStringOrNull("number"),
        userOrigin = userMetadata.getStringOrNull("user_origin"),
        legacyUserId = userMetadata.getStringOrNull("legacy_user_id"),
        lastVerificationEmailRequestTimestamp = userMetadata.getStringOrNull("last_verification_email_request_timestamp"),
        isEmailDuplicate = userMetadata.get("is_email_duplicate")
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
 * Also true once already expired. Example: expiresAt 1000, now 950, leeway 60 gives 50 <= 60, so
 * expired.
 */
fun Credentials.hasExpired(leeway: Long, now: Long): Boolean {
    val expirationTime = expiresAt
    return expirationTime - now <= leeway
}

fun Credentials.isCompliant(): Boolean {
    // The Jwt constructors only validate; any parse or claim failure returns false.
    return try {
        Jwt(accessToken)
        Jwt(idToken)

        scope.isNotBlank() && refreshToken.isNotBlank()
    } catch (error: Exception) {
        false
    }
}
