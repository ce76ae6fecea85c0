/*
 * Models the reply that reports a maximum FCU count, as a data object plus the errors list that
 * QueryResponse requires.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class GetMaximumFcuResponse(
    @SerializedName("data")
    override val data: MaximumFcuResponse,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<GetMaximumFcuResponse.MaximumFcuResponse> {
    /**
     * The JSON key getMaxFCUs maps to maximum, declared as a non-nullable Int.
     */
    data class MaximumFcuResponse(
        @SerializedName("getMaxFCUs")
        val maximum: Int
    )
}
