/*
 * Gson model pairing an account number with its meters; JSON keys that are left out leave the
 * fields null.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

data class ElectricityAccountMeters(

    @field:SerializedName("account_number")
    val accountNumber: String? = null,

    @field:SerializedName("meters")
    val meters: List<ElecMeter>? = null
)
