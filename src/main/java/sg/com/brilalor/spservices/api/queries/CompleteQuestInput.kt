package sg.com.brilalor.spservices.api.queries

import hi.JsonFieldName

/**
 * Complete quest input data
 */
data class CompleteQuestInput(
        @JsonFieldName("questID")
        val questID: String,
        @JsonFieldName("latitude")
        val latitude: Double? = null,
        @JsonFieldName("longitude")
        val longitude: Double? = null
) : QueryData
