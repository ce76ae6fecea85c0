package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * A connector arm at a charging location, with its availability and price
 */
class ChargingLocationArm(
    @SerializedName("power_type")
    val powerType: String?,
    @SerializedName("kwh")
    val kwh: String?,
    @SerializedName("available")
    val available: Int?,
    @SerializedName("total")
    val total: Int?,
    @SerializedName("tariff_price")
    val tariffPrice: String?
)
