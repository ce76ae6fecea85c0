package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * A connector arm at a charging location, with its availability and price
 */
class ChargingLocationArm(
    @b_2("power_type")
    val powerType: String?,
    @b_2("kwh")
    val kwh: String?,
    @b_2("available")
    val available: Int?,
    @b_2("total")
    val total: Int?,
    @b_2("tariff_price")
    val tariffPrice: String?
)
