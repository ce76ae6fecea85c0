/*
 * Gson-mapped highlight: an icon asset and a description, each null when missing.
 */
package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

data class GmpHighlightResponse(
    @SerializedName("icon") val icon: GmpAssetResponse?,
    @SerializedName("description") val description: String?
)
