package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Implements QueryResponse with the nested UtilityAccountInfoResponse as its data; errors may be
 * null, and premiseDetails may be null too.
 */
data class YcsPremiseDetailResponse(
    @b_2("data")
    override val data: UtilityAccountInfoResponse,
    @b_2("errors")
    override val errors: List<QueryError>?
) : QueryResponse<YcsPremiseDetailResponse.UtilityAccountInfoResponse> {
    data class UtilityAccountInfoResponse(
        @b_2("premiseDetails")
        val premiseDetails: PremiseDetailsResponse?
    )
}
