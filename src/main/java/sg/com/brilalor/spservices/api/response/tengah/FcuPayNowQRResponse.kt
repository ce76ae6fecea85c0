/*
 * Holds the Gson-parsed reply to an FCU PayNow QR query, exposing data and errors through
 * QueryResponse.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class FcuPayNowQRResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<FcuPayNowQRResponse.ResponseData> {

    /**
     * The key here is qrMetadataFCU, but it maps to the same PaynowQR type as the EWS reply.
     */
    data class ResponseData(
        @SerializedName("qrMetadataFCU") val qrMetadata: PaynowQR?
    )
}
