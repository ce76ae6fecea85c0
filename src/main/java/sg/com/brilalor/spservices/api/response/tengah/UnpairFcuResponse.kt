/*
 * Holds the unpair FCU reply as Gson reads it: a QueryResponse whose data is ResponseData,
 * alongside the query errors list.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Response for unpairing fcu
 */
data class UnpairFcuResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<UnpairFcuResponse.ResponseData> {

    /**
     * The unpairFCU flag is nullable, so a reply lacking that field yields null.
     */
    data class ResponseData(
        @SerializedName("unpairFCU")
        val unpaired: Boolean?
    )
}
