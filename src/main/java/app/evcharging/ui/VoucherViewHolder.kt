/*
 * Holder that shows one voucher in a TaltaniaVoucherView with side padding and reports taps
 * through the holder's item callback. The item must be a TypedItem, and its inner item is what the
 * view displays. Each tap goes through VoucherClickAction, which passes code 6 and the whole
 * TypedItem.
 */
package app.evcharging.ui

import app.ui.items.BaseViewHolder
import app.databinding.MultiViewHolderBinding
import app.ev.model.TypedItem
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.uistate.greenup.TaltaniaVoucherView

class VoucherViewHolder(val binding: MultiViewHolderBinding, val onItemClick: (Int, Any?) -> Unit) :
    BaseViewHolder(binding.root) {
    override val dataClass: Class<TypedItem> = TypedItem::class.java
    override fun bind(item: Any) {
        val voucher = item as TypedItem

        (binding.secondaryView as TaltaniaVoucherView).apply {
            // The same dimension is used for left and right padding; top and bottom are set to
            // zero.
            val voucherMargin = binding.root.context.resources.getDimensionPixelOffset(R.dimen.space)
            setPadding(voucherMargin, 0, voucherMargin, 0)
            setDetails(voucher.item)
            (this@VoucherViewHolder.binding.secondaryView as TaltaniaVoucherView).let {
                // A new click action is attached on every bind, so a recycled holder reports the
                // voucher it shows now.
                ViewUtils.setOnClick(it, VoucherClickAction(this@VoucherViewHolder, voucher))
            }
        }
    }
}
