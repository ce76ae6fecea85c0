package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * Charging point address details
 */
data class ChargingPointAddress(
    @SerializedName("name")
    val name: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("city")
    val city: String?
)
