package sg.com.brilalor.spservices.model.dynamiclink

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Keys mix snake_case and camelCase ("requestedLink"), so keep each annotation string exactly as
 * written.
 */
data class DynamicLinkReopenAttributeRequest(
    @JsonFieldName("bundle_id") val bundleId: String,
    @JsonFieldName("sdk_version") val sdkVersion: String,
    @JsonFieldName("requestedLink") val requestedLink: String
)
