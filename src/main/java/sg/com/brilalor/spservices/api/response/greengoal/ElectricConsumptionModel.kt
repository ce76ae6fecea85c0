/*
 * Gson model for one consumption reading and the period string it belongs to; absent keys leave
 * null.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

data class ElectricConsumptionModel(
    @SerializedName("consumption")
    val consumption: Double? = null,
    @SerializedName("period")
    val period: String? = null
)
