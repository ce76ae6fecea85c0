package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class GetMaximumFcuResponse(
    @b_2("data")
    override val data: MaximumFcuResponse,
    @b_2("errors")
    override val errors: List<QueryError>
) : QueryResponse<GetMaximumFcuResponse.MaximumFcuResponse> {
    /**
     * maximum is a non-null Int, so callers have no null case to handle here.
     */
    data class MaximumFcuResponse(
        @b_2("getMaxFCUs")
        val maximum: Int
    )
}
