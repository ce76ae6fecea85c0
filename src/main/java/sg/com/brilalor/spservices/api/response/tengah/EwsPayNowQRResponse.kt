package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class EwsPayNowQRResponse(
    @b_2("data")
    override val data: ResponseData,
    @b_2("errors")
    override val errors: List<QueryError>
) : QueryResponse<EwsPayNowQRResponse.ResponseData> {

    /**
     * qrMetadata is nullable and shares PaynowQR with the FCU response, differing only in field
     * name.
     */
    data class ResponseData(
        @b_2("qrMetadataEWS") val qrMetadata: PaynowQR?
    )
}
