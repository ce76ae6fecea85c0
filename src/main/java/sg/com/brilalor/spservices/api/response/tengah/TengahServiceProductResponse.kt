/*
 * Gson-mapped wrapper for a query result whose "data" object holds a single "eligibleProduct",
 * together with the query's "errors" list, both exposed through the QueryResponse overrides.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class TengahServiceProductResponse(
    @SerializedName("data")
    override val data: ResponseData,

    @SerializedName("errors")
    override val errors: List<QueryError>

) : QueryResponse<TengahServiceProductResponse.ResponseData> {

    data class ResponseData(
        @SerializedName("eligibleProduct")
        val eligibleProduct: EligibleProduct
    )

}
