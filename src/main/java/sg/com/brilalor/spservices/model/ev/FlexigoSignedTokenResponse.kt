package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * signedToken is nullable, so callers must check it before using it.
 */
data class FlexigoSignedTokenResponse(
    @b_2("signed_token") val signedToken: String?
)
