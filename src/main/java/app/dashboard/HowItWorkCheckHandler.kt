package app.dashboard

import app.goals.SusGoalDetailItem
import sg.com.brilalor.spservices.viewmodel.susdashboard.SusDashboardHowItWorkViewModel

/**
 * Same forwarding as HowItWorkToggleHandler: both flags go to updateItemSelection.
 */
class HowItWorkCheckHandler(private val viewModel: SusDashboardHowItWorkViewModel) : Function2<Boolean, SusGoalDetailItem, Unit> {
    override fun invoke(p1: Boolean, item: SusGoalDetailItem) {
        this.viewModel.updateItemSelection(p1, item)
    }
}
