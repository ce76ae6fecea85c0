/*
 * Holds an authorization code and its redirect URI for the UniDollarToken request body.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class UniDollarToken(
    @SerializedName("authorization_code") val authCode: String,
    @SerializedName("redirect_uri") val redirectUri: String
)
