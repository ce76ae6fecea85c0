/*
 * Gson request body for reopening a dynamic link; its JSON keys mix snake_case and camelCase, as
 * the annotations set.
 */
package sg.com.brilalor.spservices.model.dynamiclink

import com.google.gson.annotations.SerializedName

data class DynamicLinkReopenAttributeRequest(
    @SerializedName("bundle_id") val bundleId: String,
    @SerializedName("sdk_version") val sdkVersion: String,
    @SerializedName("requestedLink") val requestedLink: String
)
