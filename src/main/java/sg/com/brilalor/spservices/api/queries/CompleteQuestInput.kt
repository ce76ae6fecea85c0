package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

/**
 * Complete quest input data
 */
data class CompleteQuestInput(
        @SerializedName("questID")
        val questID: String,
        @SerializedName("latitude")
        val latitude: Double? = null,
        @SerializedName("longitude")
        val longitude: Double? = null
) : QueryData
