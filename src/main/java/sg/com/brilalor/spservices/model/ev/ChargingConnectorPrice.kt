package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * A specific power type (connector type and kwh combination) price
 */
data class ChargingConnectorPrice(
    @SerializedName("power_type")
    val powerType: String?,
    val kwh: String?,
    @SerializedName("tariff_price")
    val tariffPrice: String?
)
