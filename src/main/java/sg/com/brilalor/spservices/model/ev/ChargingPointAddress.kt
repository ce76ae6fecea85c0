package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Charging point address details
 */
data class ChargingPointAddress(
    @b_2("name")
    val name: String?,
    @b_2("street")
    val street: String?,
    @b_2("postal_code")
    val postalCode: String?,
    @b_2("city")
    val city: String?
)
