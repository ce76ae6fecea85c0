package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields are nullable with no defaults, so each must be passed explicitly.
 */
data class PledgeCycleStatus (
        @b_2("co2e_kwh") val co2Kwh: Float?,
        @b_2("co2e_kg") val co2Kg: Float?,
        @b_2("co2e_data_period") val co2Period: String?,
        @b_2("pledge") val pledgeCycleData: PledgeCycleData?
)
