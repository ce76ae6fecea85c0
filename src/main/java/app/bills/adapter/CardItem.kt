package app.bills.adapter

import android.view.View
import app.binding.ListItem
import app.payment.model.CardRecurringInfo
import sg.com.brilalor.spservices.R

/**
 * The layout is picked from the card type's ordinal. initView binds nothing from the model, the
 * description or onClick.
 */
class CardItem(
    private val model: CardRecurringInfo,
    val contentDescription: String,
    val onClick: () -> Unit
) : ListItem {

    /** The service this row stands for. */
    val cardButton: CardRecurringInfo get() = model

    override fun bindView(rootView: View) {
    }

    override fun getViewType(): Int {
        // Branches follow the declaration order of the card type
        return when (model.type.ordinal) {
            0 -> R.layout.item_card_utility_maintenance
            // Three consecutive ordinals share the recurring-info layout.
            1, 2, 3 -> R.layout.item_card_recurring_info
            4 -> R.layout.item_add_new_account
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
