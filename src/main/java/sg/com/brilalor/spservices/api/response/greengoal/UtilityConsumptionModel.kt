/*
 * Holds one consumption reading alongside district_average and efficient values, read by Gson;
 * every field is nullable, so absent keys stay null.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

data class UtilityConsumptionModel(
    @field:SerializedName("district_average")
    var average: Double? = null,

    @field:SerializedName("efficient")
    var efficient: Double? = null,

    @field:SerializedName("consumption")
    val consumption: Double? = null,

    @field:SerializedName("period")
    val period: String? = null
)
