/*
 * Wraps a LinkUtilityRequest so it serializes nested under a "linkRequest" JSON key.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class ForceLinkUtilityRequest(
    @SerializedName("linkRequest")
    val linkRequest: LinkUtilityRequest
)
