/*
 * Models the reply to a pairing request: data carries one nullable Boolean result, plus the errors
 * list for QueryResponse.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class PairFcuResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<PairFcuResponse.ResponseData> {

    /**
     * pairFCU is null when the key is absent or null.
     */
    data class ResponseData(
        @SerializedName("pairFCU")
        val pairFCU: Boolean?
    )
}
