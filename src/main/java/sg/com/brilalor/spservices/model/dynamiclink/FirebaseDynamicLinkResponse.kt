package sg.com.brilalor.spservices.model.dynamiclink

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both links are nullable, so a reply may carry either link, both or neither.
 */
data class FirebaseDynamicLinkResponse(
    @JsonFieldName("shortLink") val shortLink: String?,
    @JsonFieldName("previewLink") val previewLink: String?
)
