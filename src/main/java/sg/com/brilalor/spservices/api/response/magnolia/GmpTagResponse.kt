package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * A tag on a product; every field is nullable, so callers must handle gaps.
 */
data class GmpTagResponse(
    @field:b_2("fills") val fills: String?,
    @field:b_2("icon") val icon: GmpAssetResponse?,
    @field:b_2("title") val title: String?,
    @field:b_2("name") val name: String?,
    @field:b_2("priority") val priority: Int?
)
