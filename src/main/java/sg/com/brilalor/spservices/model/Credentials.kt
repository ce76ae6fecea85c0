package sg.com.brilalor.spservices.model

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

    /**
     * Scope values, ID-token claim names and user metadata keys share this object; only the SCOPE_
     * constants are scope strings.
     */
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

        /**
         * This and USER_OWN_REFERRAL_CODE both resolve to "my_referral_code", so they read the
         * same metadata entry.
         */
        const val USER_REFERRAL_CODE = "my_referral_code"

        const val USER_OWN_REFERRAL_CODE = "my_referral_code"
    }
}
