/*
 * Gson request body carrying the token audience and an optional user type.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class FlexigoSignTokenRequest(
    @SerializedName("aud") val aud: String,
    @SerializedName("user_type") val userType: String? = null
)
