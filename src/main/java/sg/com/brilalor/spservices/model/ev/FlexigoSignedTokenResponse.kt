/*
 * Gson response holding the signed token, which is null if the field is missing.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class FlexigoSignedTokenResponse(
    @SerializedName("signed_token") val signedToken: String?
)
