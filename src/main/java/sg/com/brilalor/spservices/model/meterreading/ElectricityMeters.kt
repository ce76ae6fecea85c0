/*
 * Top-level Gson wrapper that holds the account_meters array as a list of
 * ElectricityAccountMeters.
 */
package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName

data class ElectricityMeters(

    @field:SerializedName("account_meters")
    val accountMeters: List<ElectricityAccountMeters>? = null
)
