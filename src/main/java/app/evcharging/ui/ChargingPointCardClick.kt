/*
 * Forwards its stored charging point to the holder's point-click listener; does nothing when that
 * listener is null.
 */
package app.evcharging.ui

import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData

class ChargingPointCardClick(
    val viewHolder: ChargingPointViewHolder,
    val pointData: ChargingPointLocationData
) : () -> Unit {
    override fun invoke() {
        viewHolder.onPointClick?.invoke(pointData)
    }
}
