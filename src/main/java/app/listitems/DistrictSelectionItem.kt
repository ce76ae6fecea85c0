/*
 * List row for a SusGoalDistrictItem. isHeader picks the selection header or the selection row
 * layout, and the row keeps an optional click callback that receives the item.
 */
package app.listitems

import android.view.View
import app.goals.SusGoalDistrictItem
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class DistrictSelectionItem(
    val model: SusGoalDistrictItem,
    onItemClick: ((SusGoalDistrictItem) -> Unit)?
) : ListItem {

    /**
     * This stays null when no handler is given.
     */
    val onItemClick: ((SusGoalDistrictItem) -> Unit)?

    init {
        this.onItemClick = onItemClick
    }

    override fun getViewType(): Int =
        if (model.isHeader) R.layout.item_district_selection_header
        else R.layout.item_district_selection

    override fun bindView(rootView: View) {

    }
}
