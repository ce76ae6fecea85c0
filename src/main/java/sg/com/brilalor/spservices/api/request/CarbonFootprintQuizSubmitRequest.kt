package sg.com.brilalor.spservices.api.request

import json.JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Sends every answer in one request, together with the quiz version string.
 */
data class CarbonFootprintQuizSubmitRequest (
    @JsonFieldName("version") val version: String,
    @JsonFieldName("answers") val answers: List<CarbonFootprintQuizAnswer>
) : QueryData
