/*
 * Passes the stored point's promo url to the holder's promo listener, using an empty string when
 * promo info or url is null.
 */
package app.evcharging.ui

import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData

class PromoClick(
    val viewHolder: ChargingPointViewHolder,
    val pointData: ChargingPointLocationData
) : () -> Unit {
    override fun invoke() {
        viewHolder.onPromoClick?.invoke(pointData.promoInfo?.url ?: "")
    }
}
