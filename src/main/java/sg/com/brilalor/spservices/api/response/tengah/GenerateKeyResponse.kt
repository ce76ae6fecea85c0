package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class GenerateKeyResponse(
    @b_2("data")
    override val data: ResponseData,
    @b_2("errors")
    override val errors: List<QueryError>
) : QueryResponse<GenerateKeyResponse.ResponseData> {

    data class ResponseData(
        @b_2("generateFCUKeyAndThingName")
        val generateFCUKeyAndThingName: GenerateFCUKeyAndThingName?
    )

    /**
     * Both fields are nullable, so a reply without a key or thing name still builds. Callers must
     * check each one before use.
     */
    data class GenerateFCUKeyAndThingName(
        @b_2("securityKey")
        val securityKey: String?,
        @b_2("thingName")
        val thingName: String?
    )
}
