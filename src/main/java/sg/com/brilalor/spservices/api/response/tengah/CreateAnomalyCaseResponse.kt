/*
 * Wraps the reply to a create anomaly case request as a data payload plus an errors list.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class CreateAnomalyCaseResponse(
    @field:SerializedName(value = "data") override val data: ResponseData,
    @field:SerializedName(value = "errors") override val errors: List<QueryError>
) : QueryResponse<CreateAnomalyCaseResponse.ResponseData> {
    /**
     * The JSON key createAnomalyCase maps to the Kotlin name succeed, a nullable Boolean rather
     * than a case object.
     */
    data class ResponseData(
        @field:SerializedName(value = "createAnomalyCase") val succeed: Boolean?
    )
}
