/*
 * Click callback that ignores its Int argument and hands the wrapped SusGoalItem's item to the
 * static onItemClicked with the view model.
 */
package app.dashboard

import app.listitems.SusGoalItem
import sg.com.brilalor.spservices.viewmodel.susdashboard.SusDashboardHowItWorkViewModel

class WrappedItemSelectHandler(private val viewModel: SusDashboardHowItWorkViewModel, private val wrappedItem: SusGoalItem) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        SusDashboardHowItWorkViewModel.onItemClicked(this.viewModel, this.wrappedItem.item)
    }
}
