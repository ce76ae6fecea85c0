/*
 * Holds the url and copy strings that Gson reads from the tnc object of ProductResponse.
 */
package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

data class GmpTermsResponse(
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("copy") val copy: String?
)
