/*
 * Models the reply that lists paired FCUs. The data object holds a nullable list of entries, each
 * with a thing name and a display name, alongside the errors list that QueryResponse requires.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class GetPairedFCUsResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<GetPairedFCUsResponse.ResponseData> {
    data class ResponseData(@SerializedName("getPairedFCUs") val getPairedFCUs: List<FcuInfo>?)

    /**
     * Either name may be null in any entry.
     */
    data class FcuInfo(
        @SerializedName("thingName")
        val thingName: String?,
        @SerializedName("displayName")
        val displayName: String?
    )
}
