/*
 * Gson model for the reply to the owner's shared-account creation, exposing its data block and
 * error list through QueryResponse.
 */
package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class CreateSharedAccountYcsResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>,
) : QueryResponse<CreateSharedAccountYcsResponse.ResponseData> {
    /**
     * The result comes back as a plain string.
     */
    data class ResponseData(@SerializedName("createSharedAccountByOwner") val createSharedAccountByOwner: String)
}
