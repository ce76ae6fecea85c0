/*
 * Wraps a member access item as a list row whose layout follows the item's type, with binding left
 * empty.
 */
package app.ui.adapter

import android.view.View
import androidx.annotation.LayoutRes
import app.binding.ListItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.utility.MemberAccessItem
import sg.com.brilalor.spservices.model.utility.MemberViewType

class MemberAccessRowItem(val model: MemberAccessItem) : ListItem {
    @LayoutRes
    override fun getViewType(): Int = when (model.type) {
        MemberViewType.MEMBER_ACCESS_HEADER -> R.layout.item_member_access_header
        MemberViewType.EMPTY -> R.layout.item_member_access_empty
        else -> R.layout.item_member_access_detail
    }

    override fun bindView(rootView: View) {}
}
