package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class PairFcuResponse(
    @b_2("data")
    override val data: ResponseData,
    @b_2("errors")
    override val errors: List<QueryError>
) : QueryResponse<PairFcuResponse.ResponseData> {

    /**
     * pairFCU is a nullable Boolean, so null is a third outcome that callers must keep apart from
     * false.
     */
    data class ResponseData(
        @b_2("pairFCU")
        val pairFCU: Boolean?
    )
}
