/*
 * Click callback bound to one goal item; it ignores the Int argument and gives the stored item to
 * onItemClicked.
 */
package app.dashboard

import app.goals.SusGoalDetailItem
import sg.com.brilalor.spservices.viewmodel.susdashboard.SusDashboardHowItWorkViewModel

class ItemSelectHandler(private val viewModel: SusDashboardHowItWorkViewModel, private val item: SusGoalDetailItem) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        this.viewModel.onItemClicked(this.item)
    }
}
