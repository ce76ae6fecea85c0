package sg.com.brilalor.spservices.api.request

import hi.JsonFieldName

/**
 * Wraps a LinkUtilityRequest so its fields serialize nested under "linkRequest".
 */
data class ForceLinkUtilityRequest(
    @JsonFieldName("linkRequest")
    val linkRequest: LinkUtilityRequest
)
