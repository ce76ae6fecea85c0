/*
 * Holds a query response: data carrying optional premise details, plus a nullable error list,
 * typed through QueryResponse with the nested class.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class YcsPremiseDetailResponse(
    @SerializedName("data")
    override val data: UtilityAccountInfoResponse,
    @SerializedName("errors")
    override val errors: List<QueryError>?
) : QueryResponse<YcsPremiseDetailResponse.UtilityAccountInfoResponse> {
    /**
     * Gson fills premiseDetails from the JSON key of that name, and it may be null.
     */
    data class UtilityAccountInfoResponse(
        @SerializedName("premiseDetails")
        val premiseDetails: PremiseDetailsResponse?
    )
}
