package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * A specific power type (connector type and kwh combination) price
 */
data class ChargingConnectorPrice(
    @b_2("power_type")
    val powerType: String?,
    val kwh: String?,
    @b_2("tariff_price")
    val tariffPrice: String?
)
