package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, so callers must check each before use.
 */
data class ElectricityAccountMeters(

    @field:b_2("account_number")
    val accountNumber: String? = null,

    @field:b_2("meters")
    val meters: List<ElecMeter>? = null
)
