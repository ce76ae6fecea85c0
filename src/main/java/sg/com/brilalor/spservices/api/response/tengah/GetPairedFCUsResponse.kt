package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class GetPairedFCUsResponse(
    @b_2("data")
    override val data: ResponseData,
    @b_2("errors")
    override val errors: List<QueryError>
) : QueryResponse<GetPairedFCUsResponse.ResponseData> {
    /**
     * A null list and an empty list are different results, so callers must handle both. Entries
     * may also lack either name.
     */
    data class ResponseData(@b_2("getPairedFCUs") val getPairedFCUs: List<FcuInfo>?)

    data class FcuInfo(
        @b_2("thingName")
        val thingName: String?,
        @b_2("displayName")
        val displayName: String?
    )
}
