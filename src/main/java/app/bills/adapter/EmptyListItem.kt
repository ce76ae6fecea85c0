/*
 * Marks a list row that binds nothing: bindView leaves the given view untouched.
 */
package app.bills.adapter

import android.view.View
import app.binding.ListItem

class EmptyListItem : ListItem {
    override fun bindView(rootView: View) {
    }

    override fun getViewType(): Int {
        return throw NullPointerException()
    }
}
