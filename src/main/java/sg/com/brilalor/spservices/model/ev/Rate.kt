package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * value and stepUnit are nullable Strings, so no number is assumed here.
 */
data class Rate(
    @b_2("value") val value: String?,
    @b_2("step_unit") val stepUnit: String?
)
