/*
 * Maps the getStandardWarranty reply into the shared QueryResponse shape, carrying a list of
 * StandardWarranty entries and the query's errors.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class StandardWarrantyResponse(
    @SerializedName("data") override val data: ResponseData,
    @SerializedName("errors") override val errors: List<QueryError>
) : QueryResponse<StandardWarrantyResponse.ResponseData> {

    /**
     * The list is nullable, so an absent or null key leaves standardWarranty null.
     */
    data class ResponseData(
        @SerializedName("getStandardWarranty") val standardWarranty: List<StandardWarranty>?
    )
}
