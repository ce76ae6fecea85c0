package sg.com.brilalor.spservices.model.dynamiclink

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so callers must handle a reply that omits any of them.
 */
data class DynamicLinkReopenAttributeResponse(
    @JsonFieldName("deepLink") val deepLink: String?,
    @JsonFieldName("utmCampaign") val utmCampaign: String?,
    @JsonFieldName("utmMedium") val utmMedium: String?,
    @JsonFieldName("utmSource") val utmSource: String?,
    @JsonFieldName("resolvedLink") val resolvedLink: String?
)
