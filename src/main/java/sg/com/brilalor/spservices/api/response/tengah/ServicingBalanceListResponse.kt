/*
 * Maps a query reply to the shared QueryResponse shape: data holds ServicingBalance entries read
 * from the getServicingBalance key, and errors holds the query's errors.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class ServicingBalanceListResponse(
    @SerializedName("data") override val data: ResponseData,
    @SerializedName("errors") override val errors: List<QueryError>
) : QueryResponse<ServicingBalanceListResponse.ResponseData> {

    /**
     * The list is nullable, so an absent or null key leaves servicingBalances null.
     */
    data class ResponseData(
        @SerializedName("getServicingBalance") val servicingBalances: List<ServicingBalance>?
    )
}
