/*
 * Holds the Gson-parsed reply to an EWS PayNow QR query, exposing data and errors through
 * QueryResponse.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class EwsPayNowQRResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<EwsPayNowQRResponse.ResponseData> {

    /**
     * The QR metadata comes from the qrMetadataEWS key and is null when the reply lacks it.
     */
    data class ResponseData(
        @SerializedName("qrMetadataEWS") val qrMetadata: PaynowQR?
    )
}
