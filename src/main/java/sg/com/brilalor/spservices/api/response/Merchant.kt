package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field may be null and nothing here checks them.
 */
data class Merchant(
    @JsonFieldName("name") val name: String?,
    @JsonFieldName("outlets") val outlets: List<String>?,
    @JsonFieldName("url") val url: String?
)
