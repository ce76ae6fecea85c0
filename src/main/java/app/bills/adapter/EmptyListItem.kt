package app.bills.adapter

import android.view.View
import bindings.ListItem

/**
 * This is a list item with no model, and initView leaves the inflated view untouched.
 */
class EmptyListItem : ListItem {
    override fun initView(rootView: View) {
    }

    override fun layoutRes(): Int {
        return throw NullPointerException()
    }
}
