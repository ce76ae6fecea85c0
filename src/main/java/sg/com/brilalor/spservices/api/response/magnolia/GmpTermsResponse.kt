package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * Held by ProductResponse.terms; either the url or the copy may be null.
 */
data class GmpTermsResponse(
    @field:b_2("url") val url: String?,
    @field:b_2("copy") val copy: String?
)
