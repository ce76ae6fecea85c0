/*
 * Gson-mapped benefit entry: a name, an icon asset and a description, each null when its key is
 * absent.
 */
package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

data class GmpBenefitsResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("icon") val icon: GmpAssetResponse?,
    @SerializedName("description") val description: String?
)
