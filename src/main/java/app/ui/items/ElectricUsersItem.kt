/*
 * List entry wrapping one electric user. The item_electric_users layout is its view type, and
 * bindView binds nothing.
 */
package app.ui.items

import android.view.View
import app.profile.ElectricUserModel
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class ElectricUsersItem(
    @JvmField val electricUser: ElectricUserModel
) : ListItem {

    override fun bindView(rootView: View) = Unit

    override fun getViewType(): Int
        = R.layout.item_electric_users
}
