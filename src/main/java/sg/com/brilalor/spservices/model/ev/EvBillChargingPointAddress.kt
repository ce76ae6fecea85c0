package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * All parts are nullable strings and none is checked for format here.
 */
data class EvBillChargingPointAddress(
    @b_2("street")
    val street: String?,
    @b_2("city")
    val city: String?,
    @b_2("postal_code")
    val postalCode: String?
)
