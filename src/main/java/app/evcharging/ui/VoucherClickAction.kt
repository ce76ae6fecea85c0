/*
 * Reports a voucher tap through the owner holder's callback with code 6 and the voucher item.
 */
package app.evcharging.ui

import app.ev.model.TypedItem

class VoucherClickAction(val owner: VoucherViewHolder, val voucher: TypedItem) : () -> Unit {
    override fun invoke() {
        owner.onItemClick.invoke(6, voucher)
    }
}
