package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class TengahServiceProductResponse(
    @JsonFieldName("data")
    override val data: ResponseData,

    @JsonFieldName("errors")
    override val errors: List<QueryError>

) : QueryResponse<TengahServiceProductResponse.ResponseData> {

    /**
     * Unlike the slot response, eligibleProduct is declared non-null, so code reading it does no
     * null check.
     */
    data class ResponseData(
        @JsonFieldName("eligibleProduct")
        val eligibleProduct: EligibleProduct
    )

}
