package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so callers must handle absent values.
 */
data class Data(
    @JsonFieldName("year")
    val year: Int? = null,
    @JsonFieldName("value")
    val value: Double? = null
)
