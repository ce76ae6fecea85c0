/*
 * Holder that shows a subscription's quota details in an EvQuotaCard and passes the holder's item
 * callback to that card. The casts require the item to be a SubscriptionItem and the binding's
 * secondary view to be an EvQuotaCard.
 */
package app.evcharging.ui

import app.ui.items.BaseViewHolder
import app.databinding.MultiViewHolderBinding
import app.ev.model.SubscriptionItem
import sg.com.brilalor.spservices.widget.eva.EvQuotaCard

class QuotaViewHolder(val binding: MultiViewHolderBinding, val onItemClick: (Int, Any?) -> Unit) :
    BaseViewHolder(binding.root) {
    override val dataClass: Class<SubscriptionItem> = SubscriptionItem::class.java
    /**
     * The card receives the callback itself, so the codes and values it reports are chosen by the
     * card.
     */
    override fun bind(item: Any) {
        (item as SubscriptionItem).let {
            (binding.secondaryView as EvQuotaCard).setDetailsInfo(it.details)
            (binding.secondaryView as EvQuotaCard).setOnClick(onItemClick)
        }
    }
}
