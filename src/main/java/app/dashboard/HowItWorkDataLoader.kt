/*
 * Collects goal items after handleErrorAndEmptyBody and, on each emission, replaces items with
 * SusGoalItem wrappers holding selection state and handlers.
 */
package app.dashboard

import app.listitems.SusGoalItem
import sg.com.brilalor.spservices.viewmodel.susdashboard.SusDashboardHowItWorkViewModel

suspend fun SusDashboardHowItWorkViewModel.loadHowItWorkData(selectedId: Int?) {
    this.renteBexTargetUseCase.observeGoalItems().handleErrorAndEmptyBody().collect {
        // A null selectedId leaves every item unselected; otherwise only items whose id equals it
        // are selected.
        this.items.value =
            it.map { goalItem ->
                SusGoalItem(
                        goalItem,
                        selectedId != null && goalItem.id == selectedId,
                        HowItWorkCheckHandler(this),
                        ItemSelectHandler(this, goalItem)
                )
            }
    }
}
