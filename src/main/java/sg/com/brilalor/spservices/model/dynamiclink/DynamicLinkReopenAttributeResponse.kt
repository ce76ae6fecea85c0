/*
 * Gson model for the reply to the dynamic link reopen request, giving the deep link, UTM campaign
 * values and resolved link.
 */
package sg.com.brilalor.spservices.model.dynamiclink

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so JSON keys that are absent from the reply come back as null.
 */
data class DynamicLinkReopenAttributeResponse(
    @SerializedName("deepLink") val deepLink: String?,
    @SerializedName("utmCampaign") val utmCampaign: String?,
    @SerializedName("utmMedium") val utmMedium: String?,
    @SerializedName("utmSource") val utmSource: String?,
    @SerializedName("resolvedLink") val resolvedLink: String?
)
