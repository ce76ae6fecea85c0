package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName

/**
 * FCU status response.
 */
data class FcuStatusResponse(
    @SerializedName("dd_header")
    val ddHeader: Map<String, String>?,
    @SerializedName("type")
    val type: FcuResponseType?,
    @SerializedName("data")
    val data: List<FcuStatusData>?
)
