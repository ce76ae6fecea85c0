package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * Information about a charging location, and the available charging points
 */
class ChargingLocationDetails(
    @SerializedName("charging_points")
    val chargingPoints: List<ChargingLocationArm>?,
    @SerializedName("address")
    val address: ChargingPointAddress?,
    @SerializedName("coordinates")
    val coordinates: ChargingPointCoordinates?,
    @SerializedName("directions")
    val directions: String?
)
