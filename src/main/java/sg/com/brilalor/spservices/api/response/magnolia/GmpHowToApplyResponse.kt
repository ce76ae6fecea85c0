/*
 * Gson-mapped how-to-apply block: title, icon and step list, each possibly null.
 */
package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

data class GmpHowToApplyResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("icon") val icon: GmpAssetResponse?,
    @SerializedName("steps") val steps: List<GmpStepsResponse>?
)
