/*
 * Binds every card row with a chevron, a default badge and an optional recurring badge, and shows
 * the divider only when the constructor says so.
 */
package app.creditcard.adapter

import android.view.View
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.CreditCard

class DefaultCardAdapter(
    val showDivider: Boolean,
    listener: (Int) -> Unit
) : CreditCardSelectionAdapter(listener) {

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {
        // The last positional argument is contentDescription, so each row's position is formatted
        // into its accessibility text.
        holder.bind(
            cards[position],
            holder.itemView.context.getString(R.string.add_card_label),
            defaultVisibility = if (cards[position].isDefaultCard) View.VISIBLE else View.GONE,
            chevronResource = R.drawable.ic_chevron_right_16_px,
            position
        )
        // Placeholders never show the recurring badge, even if their flag is set.
        ViewUtils.setVisible(holder.recurringView, !cards[position].isAddCardPlaceHolder() && cards[position].recurringSetupEnabled)
        holder.recurringView.setContentDescription(holder.itemView.context.getString(2131891350))
        ViewUtils.setVisible(holder.bottomLine, showDivider)
    }
}
