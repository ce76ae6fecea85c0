package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class ServicingBalanceListResponse(
    @b_2("data") override val data: ResponseData,
    @b_2("errors") override val errors: List<QueryError>
) : QueryResponse<ServicingBalanceListResponse.ResponseData> {

    /**
     * servicingBalances is nullable, so callers must handle null as well as an empty list.
     */
    data class ResponseData(
        @b_2("getServicingBalance") val servicingBalances: List<ServicingBalance>?
    )
}
