/*
 * Models the reply to the key generation request: a data object with one nullable entry holding a
 * security key and thing name, plus the errors list that QueryResponse requires.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class GenerateKeyResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<GenerateKeyResponse.ResponseData> {

    data class ResponseData(
        @SerializedName("generateFCUKeyAndThingName")
        val generateFCUKeyAndThingName: GenerateFCUKeyAndThingName?
    )

    /**
     * Both fields are nullable, so each must be checked before use.
     */
    data class GenerateFCUKeyAndThingName(
        @SerializedName("securityKey")
        val securityKey: String?,
        @SerializedName("thingName")
        val thingName: String?
    )
}
