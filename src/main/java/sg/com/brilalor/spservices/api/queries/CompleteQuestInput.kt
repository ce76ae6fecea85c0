package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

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
