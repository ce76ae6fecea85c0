package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both values are nullable Floats, so check for null before comparing used against target.
 */
data class DataTarget(
    @JsonFieldName("used")
    val used: Float? = null,
    @JsonFieldName("target")
    val target: Float? = null
)
