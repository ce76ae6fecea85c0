package sg.com.brilalor.spservices.model.meterreading

import com.google.gson.annotations.SerializedName as b_2

/**
 * A null list and an empty list are distinct possible states here.
 */
data class ElectricityMeters(

    @field:b_2("account_meters")
    val accountMeters: List<ElectricityAccountMeters>? = null
)
