package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * Information about a single charging point.
 */
class ChargingPoint(
    @SerializedName("location_id")
    val locationId: String?,
    @SerializedName("power_type")
    val powerType: String?,
    @SerializedName("kwh")
    val kwh: String?,
    @SerializedName("tariff_price")
    val tariffPrice: String?,
    @SerializedName("available")
    val available: Int?,
    @SerializedName("total")
    val total: Int?,
    @SerializedName("address")
    val address: ChargingPointAddress?,
    @SerializedName("coordinates")
    val coordinates: ChargingPointCoordinates?,
    @SerializedName("group_name")
    val groupName: String?
)
