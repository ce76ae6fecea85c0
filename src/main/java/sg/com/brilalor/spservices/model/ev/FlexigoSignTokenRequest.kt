package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * userType defaults to null, so callers may pass only aud.
 */
data class FlexigoSignTokenRequest(
    @b_2("aud") val aud: String,
    @b_2("user_type") val userType: String? = null
)
