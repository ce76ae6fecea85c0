package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped info item pairing an icon asset with a description; both nullable.
 */
data class GmpInfoResponse(
    @SerializedName("icon") val icon: GmpAssetResponse?,
    @SerializedName("description") val description: String?
)
