package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName as b_2

/**
 * FCU status response.
 */
data class FcuStatusResponse(
    @b_2("dd_header")
    val ddHeader: Map<String, String>?,
    @b_2("type")
    val type: FcuResponseType?,
    @b_2("data")
    val data: List<FcuStatusData>?
)
