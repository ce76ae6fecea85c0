package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class FcuPayNowQRResponse(
    @b_2("data")
    override val data: ResponseData,
    @b_2("errors")
    override val errors: List<QueryError>
) : QueryResponse<FcuPayNowQRResponse.ResponseData> {

    /**
     * qrMetadata is nullable and shares PaynowQR with the EWS response, differing only in field
     * name.
     */
    data class ResponseData(
        @b_2("qrMetadataFCU") val qrMetadata: PaynowQR?
    )
}
