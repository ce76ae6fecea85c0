package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * Information about a charging location, and the available charging points
 */
class ChargingLocationDetails(
    @b_2("charging_points")
    val chargingPoints: List<ChargingLocationArm>?,
    @b_2("address")
    val address: ChargingPointAddress?,
    @b_2("coordinates")
    val coordinates: ChargingPointCoordinates?,
    @b_2("directions")
    val directions: String?
)
