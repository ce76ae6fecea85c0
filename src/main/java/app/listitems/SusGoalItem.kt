/*
 * List row for a SusGoalDetailItem that always uses the goal layout. It stores a selection flag
 * and two optional callbacks, one for selection changes with the item and one taking a position.
 */
package app.listitems

import android.view.View
import app.goals.SusGoalDetailItem
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class SusGoalItem(
    val item: SusGoalDetailItem,
    selected: Boolean,
    onSelectionChanged: ((Boolean, SusGoalDetailItem) -> Unit)?,
    onPositionClick: ((Int) -> Unit)?
) : ListItem {

    /**
     * These are mutable public fields, so selection and callbacks can change after construction.
     * The init block copies in the constructor values.
     */
    var selected: Boolean = false
    var onSelectionChanged: ((Boolean, SusGoalDetailItem) -> Unit)? = null
    var onPositionClick: ((Int) -> Unit)? = null

    init {
        this.selected = selected
        this.onSelectionChanged = onSelectionChanged
        this.onPositionClick = onPositionClick
    }

    override fun getViewType(): Int = R.layout.item_sus_goal

    override fun bindView(rootView: View) {

    }
}
