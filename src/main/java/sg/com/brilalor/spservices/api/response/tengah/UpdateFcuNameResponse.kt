package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * [UpdateFcuNameResponse] is the root class for the "update FCU name" query response.
 */
data class UpdateFcuNameResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<UpdateFcuNameResponse.ResponseData> {

    /**
     * Payload under "data". The updateFCUName result is a nullable Boolean, so callers must handle
     * null separately from false rather than collapsing them together.
     */
    data class ResponseData(
        @SerializedName("updateFCUName")
        val updateFCUName: Boolean?
    )
}
