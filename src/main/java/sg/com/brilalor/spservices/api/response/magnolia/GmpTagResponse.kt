/*
 * Holds one entry of the tags lists in product responses, filled by Gson from JSON.
 */
package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key stays null.
 */
data class GmpTagResponse(
    @field:SerializedName("fills") val fills: String?,
    @field:SerializedName("icon") val icon: GmpAssetResponse?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("priority") val priority: Int?
)
