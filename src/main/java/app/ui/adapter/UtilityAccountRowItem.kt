/*
 * List row for utility account details, with a layout picked from a numeric type and an optional
 * action callback.
 */
package app.ui.adapter

import android.view.View
import androidx.annotation.LayoutRes
import app.adapters.AccountActionListener
import app.binding.ListItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.UtilityAccountDetails

class UtilityAccountRowItem(val model: UtilityAccountDetails, val callback: AccountActionListener?) : ListItem {
    @LayoutRes
    override fun getViewType(): Int = when(model.type) {
        0 -> R.layout.item_utility_account_address_v2
        1 -> R.layout.item_utility_account_details_v2
        2 -> R.layout.item_utility_member_header_v2
        3 -> R.layout.item_utility_account_member_v2
        4 -> R.layout.item_utility_member_add_v2
        else -> R.layout.item_edit_mailing_address_v2
    }

    override fun bindView(rootView: View) {}
}
