/*
 * Pairs a charging location with mutable extras: a favourite flag, distance text and an optional
 * promo, with the parcel code generated by @Parcelize.
 */
package sg.com.brilalor.spservices.model.ev

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChargingPointLocationData(
    val chargingPointLocation: ChargingPointLocation,
    var isFavorite: Boolean = false,
    var distance: String = "",
    var promoInfo: PromoInfo? = null,
) : Parcelable
