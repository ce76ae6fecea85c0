/*
 * Binds one PaymentTypeItem into a service list row: icon, title, HTML description, a status
 * label, a selection marker and a click handler. bind receives an untyped value and casts it, so
 * callers must only pass values matching dataClass. Each call sets every view state for both label
 * outcomes, so a holder bound earlier to another item keeps nothing stale.
 */
package app.ui.services

import app.binding.setHtmlText
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import app.databinding.EvLandingHeaderBinding
import payment.PaymentTypeInfo
import payment.PaymentTypeItem
import resources.ColorResolver
import sg.com.brilalor.spservices.R

/**
 * View holder for showing service list items.
 */
class ServiceItemViewHolder(val binding: EvLandingHeaderBinding, val onItemClick:(item: PaymentTypeInfo)-> Unit  ): BaseViewHolder(binding.root) {

    /**
     * bind casts to this type, so passing any other value throws ClassCastException.
     */
    override val dataClass = PaymentTypeItem::class.java

    override fun bind(value: Any) {
        val item = value as PaymentTypeItem
        val details = item.details

        binding.icon.setImageResource(details.iconRes)
        binding.title.setText(details.title)
        binding.description.setHtmlText(details.description)

        // Rows needing an update or not available get a grey description; all others use pepper.
        binding.description.setTextColor(
            if (details.isUpdateRequired || details.isNotAvailable) ColorResolver.getColor(binding.root.context, R.color.grey500)
            else ColorResolver.getColor(binding.root.context, R.color.pepper)
        )

        // Update required wins over not available: if both flags are set, only the update label
        // shows.
        when {
            details.isUpdateRequired -> {
                binding.textViewUpdateRequiredLabel.setVisible(true)
                binding.textViewNotAvailableLabel.setVisible(false)
            }
            details.isNotAvailable -> {
                binding.textViewUpdateRequiredLabel.setVisible(false)
                binding.textViewNotAvailableLabel.setVisible(true)
            }
            else -> {
                binding.textViewUpdateRequiredLabel.setVisible(false)
                binding.textViewNotAvailableLabel.setVisible(false)
            }
        }

        // Set on every bind, so a deselected item hides a marker left from a previous binding.
        binding.selection.setVisible(item.isSelected)

        binding.container.setOnClick(ServiceItemClick(this, item))
    }

}
