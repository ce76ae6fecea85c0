/*
 * Fills in each charging point's display distance and, when a location is given, orders the points
 * through a chain of comparators. The chain is built inside-out: the innermost promotion
 * comparator decides first, and each wrapper only breaks ties left by the one it wraps. The
 * distance text written in the first pass is what the distance comparator later parses, so the two
 * steps must run in this order.
 */
package ev

import android.location.Location
import java.math.BigDecimal
import java.util.Locale
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData

class ChargingPointSorterImpl : ChargingPointSorter {

    override fun sortChargingPoints(
        chargingPoints: List<ChargingPointLocationData>, location: Location?
    ): List<ChargingPointLocationData> {
        // The distance is written onto the caller's own objects, even when no sorting follows; a
        // point without coordinates is measured as if it sat at latitude 0, longitude 0.
        chargingPoints.forEach { chargingPointWithLocation ->
            val chargingPointLatitude =
                chargingPointWithLocation.chargingPointLocation.coordinates?.latitude?.toDouble() ?: 0.0
            val chargingPointLongitude =
                chargingPointWithLocation.chargingPointLocation.coordinates?.longitude?.toDouble() ?: 0.0
            val distance = if (location != null) {
                val targetLocation = Location("").apply {
                    latitude = chargingPointLatitude
                    longitude = chargingPointLongitude
                }
                // distanceTo gives meters; dividing by 1000 and formatting with Locale.ROOT always
                // yields two decimals and a dot, so 1534.6 m becomes "1.53 km", the shape the
                // distance comparator expects.
                val meters = location.distanceTo(targetLocation)
                "%.2f km".format(Locale.ROOT, meters.toBigDecimal().divide(BigDecimal(1000.0))
                    .toFloat())
            }
            else {
                ""
            }
            chargingPointWithLocation.distance =  distance
        }

        // Promotions first, then favourites, then by distance and name
        return if (location != null)
            // With no location every distance is empty and the list comes back in its given order.
            chargingPoints.sortedWith(
                NameComparator(
                    DistanceComparator(
                        FavoriteFirstComparator(
                            PromoFirstComparator())
                    )
                )
            )
        else chargingPoints
    }

    private class NameComparator(
        private val comparator: Comparator<ChargingPointLocationData>
    ) : Comparator<ChargingPointLocationData> {
        override fun compare(o1: ChargingPointLocationData?, o2: ChargingPointLocationData): Int {
            var result = comparator.compare(o1, o2)
            if (result == 0) {
                result = compareValues(
                    o1?.chargingPointLocation?.address?.name ?: "",
                    o2.chargingPointLocation.address?.name ?: ""
                )
            }

            return result
        }
    }

    private class DistanceComparator(
        private val comparator: Comparator<ChargingPointLocationData>
    ) : Comparator<ChargingPointLocationData> {
        override fun compare(o1: ChargingPointLocationData?, o2: ChargingPointLocationData): Int {
            var result = comparator.compare(o1, o2)
            // Because every distance has exactly two decimals, "12.34 km" becomes 1234 and "2.50
            // km" becomes 250, so comparing these hundredths keeps nearer points first; unparsable
            // text counts as 0.
            if (result == 0) {
                // Formatted distances are compared as numbers without the unit and decimal point
                result = compareValues(
                    o1?.distance?.replace(" km", "")?.replace(".","")?.toDoubleOrNull() ?: 0.0,
                    o2.distance.replace(" km", "")?.replace(".","")?.toDoubleOrNull() ?: 0.0
                )
            }

            return result
        }
    }

    private class FavoriteFirstComparator(
        private val comparator: Comparator<ChargingPointLocationData>
    ) : Comparator<ChargingPointLocationData> {
        override fun compare(o1: ChargingPointLocationData?, o2: ChargingPointLocationData): Int {
            var result = comparator.compare(o1, o2)
            if (result == 0) {
                // Favourites map to -1 and others to 0, and ascending order puts -1 first; the
                // promotion comparator uses the same trick.
                result = compareValues(
                    if (o1?.isFavorite == true) -1 else 0,
                    if (o2.isFavorite) -1 else 0
                )
            }

            return result
        }
    }

    private class PromoFirstComparator : Comparator<ChargingPointLocationData> {
        override fun compare(
            o1: ChargingPointLocationData,
            o2: ChargingPointLocationData
        ): Int {
            return compareValues(
                if (o1.promoInfo != null) -1 else 0,
                if (o2.promoInfo != null) -1 else 0
            )
        }
    }
}
