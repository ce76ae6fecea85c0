package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One answer per quiz item; values is a list, so one item can carry several values.
 */
data class CarbonFootprintQuizAnswer (
    @JsonFieldName("itemID") val itemId: String,
    @JsonFieldName("values") val values: List<String>
)
