package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Information about a single charging point.
 */
class ChargingPoint(
    @b_2("location_id")
    val locationId: String?,
    @b_2("power_type")
    val powerType: String?,
    @b_2("kwh")
    val kwh: String?,
    @b_2("tariff_price")
    val tariffPrice: String?,
    @b_2("available")
    val available: Int?,
    @b_2("total")
    val total: Int?,
    @b_2("address")
    val address: ChargingPointAddress?,
    @b_2("coordinates")
    val coordinates: ChargingPointCoordinates?,
    @b_2("group_name")
    val groupName: String?
)
