package ev

import android.location.Location
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData

/**
 * Implementations write the distance onto the given items themselves.
 */
interface ChargingPointSorter {
    /**
     * Sets the distance of each of [chargingPoints] from [location] and, when [location] is known,
     * sorts them by promotion, favourite, distance and name.
     */
    fun sortChargingPoints(
        chargingPoints: List<ChargingPointLocationData>,
        location: Location?
    ) : List<ChargingPointLocationData>
}
