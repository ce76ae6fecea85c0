/*
 * Gson rate model: a value string plus the unit of each step.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class Rate(
    @SerializedName("value") val value: String?,
    @SerializedName("step_unit") val stepUnit: String?
)
