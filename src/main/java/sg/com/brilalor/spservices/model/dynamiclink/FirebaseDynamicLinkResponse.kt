package sg.com.brilalor.spservices.model.dynamiclink

import hi.JsonFieldName

/**
 * Both links are nullable, so a reply may carry either link, both or neither.
 */
data class FirebaseDynamicLinkResponse(
    @JsonFieldName("shortLink") val shortLink: String?,
    @JsonFieldName("previewLink") val previewLink: String?
)
