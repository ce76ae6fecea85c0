package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same fields as GmpHighlightResponse, and both may be null.
 */
data class GmpInfoResponse(
    @b_2("icon") val icon: GmpAssetResponse?,
    @b_2("description") val description: String?
)
