/*
 * List row for a RenteBexCardModel. isInsideViewPager chooses between the pager layout and the
 * dashboard layout. The four click callbacks passed to the constructor are stored in private
 * fields. Dismiss defaults to null, and open-detail is required when constructing the row even
 * though its field is nullable.
 */
package app.listitems

import android.view.View
import app.goals.RenteBexCardModel
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class GoalsDashboardItem(
    val model: RenteBexCardModel,
    onAddGoalClick: (() -> Unit)?,
    onViewAllClick: (() -> Unit)?,
    onOpenDetailClick: () -> Unit,
    onDismissClick: (() -> Unit)? = null
) : ListItem {

    private val onAddGoalClick: (() -> Unit)?
    private val onViewAllClick: (() -> Unit)?
    private val onOpenDetailClick: (() -> Unit)?
    private val onDismissClick: (() -> Unit)?

    init {
        this.onAddGoalClick = onAddGoalClick
        this.onViewAllClick = onViewAllClick
        this.onOpenDetailClick = onOpenDetailClick
        this.onDismissClick = onDismissClick
    }

    override fun getViewType(): Int =
        if (model.isInsideViewPager) R.layout.item_goals_pager
        else R.layout.item_goals_dashboard

    override fun bindView(rootView: View) {

    }
}
