/*
 * Binds a MaintenanceItem into a maintenance banner nested in a CheckBoxItemBinding, showing the
 * message as HTML-rendered text and the title as plain text.
 */
package app.evcharging.ui

import app.databinding.CheckBoxItemBinding
import app.databinding.MaintenanceBannerBinding
import app.ev.model.MaintenanceItem
import app.ui.items.BaseViewHolder
import app.util.toSpannedHtml

class MaintenanceHolder(
    private val binding: CheckBoxItemBinding
) : BaseViewHolder(binding.getConstraintRoot()) {

    override val dataClass: Class<MaintenanceItem> get() = MaintenanceItem::class.java

    override fun bind(data: Any) {
        // The cast throws ClassCastException if any other item is bound here, and a null
        // maintenance leaves the title text null.
        val listItem = data as MaintenanceItem
        (binding.checkBox as MaintenanceBannerBinding).messageView.text = listItem.maintenance?.message.toSpannedHtml()
        (binding.checkBox as MaintenanceBannerBinding).titleView.text = listItem.maintenance?.title
    }
}
