package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wraps a LinkUtilityRequest so its fields serialize nested under "linkRequest".
 */
data class ForceLinkUtilityRequest(
    @JsonFieldName("linkRequest")
    val linkRequest: LinkUtilityRequest
)
