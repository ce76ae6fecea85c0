/*
 * Gson model for the shortened link reply; each link is nullable.
 */
package sg.com.brilalor.spservices.model.dynamiclink

import com.google.gson.annotations.SerializedName

data class FirebaseDynamicLinkResponse(
    @SerializedName("shortLink") val shortLink: String?,
    @SerializedName("previewLink") val previewLink: String?
)
