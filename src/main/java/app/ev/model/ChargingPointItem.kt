package app.ev.model

import app.evui.ReceiptAction

/**
 * List item holding an EV charging point.
 */
class ChargingPointItem(val chargingPoint: ReceiptAction?) : ListItem {
    /**
     * Type 0 marks charging point rows; chargingPoint may be null.
     */
    override val type: Int
        get() = 0
}
