/*
 * Binds a text creative into the announcement row by handing it to the ScamAlertBannerView;
 * whatever that view passes back on click goes to onItemClick as type 0.
 */
package app.bills.adapter

import databinding.ItemPayTabAnnouncementBinding
import app.ui.items.BaseViewHolder
import app.payment.model.TextCreativeItem
import sg.com.brilalor.spservices.widget.ScamAlertBannerView

internal class ScamAlertBannerViewHolder(
    private val binding: ItemPayTabAnnouncementBinding,
    private val onItemClick: (type: Int, data: Any?) -> Unit
) : BaseViewHolder(binding.root) {

    override val dataClass: Class<*> get() {
        return TextCreativeItem::class.java
    }

    override fun bind(data: Any) {
        data as TextCreativeItem
        (binding.checkBox as ScamAlertBannerView).bind(data.creative) {
            onItemClick(0, it)
        }
    }
}
