package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Sends every answer in one request, together with the quiz version string.
 */
data class CarbonFootprintQuizSubmitRequest (
    @JsonFieldName("version") val version: String,
    @JsonFieldName("answers") val answers: List<CarbonFootprintQuizAnswer>
) : QueryData
