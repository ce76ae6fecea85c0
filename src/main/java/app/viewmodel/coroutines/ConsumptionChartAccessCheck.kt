/*
 * Invoked as a no-argument function: checks the current premise and either navigates to the green
 * goals detail route or emits the item as a message event.
 */
package app.viewmodel.coroutines

import app.analytics.ScreenRoutes
import app.event.ContentEvent
import app.model2.SmileyDetailUIModel
import app.model.Label
import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2

class ConsumptionChartAccessCheck(
    private val viewModel: ConsumptionChartViewModelV2,
    private val item: SmileyDetailUIModel
) : () -> Unit {

    override fun invoke() {
        val premise = viewModel.mutablePremise.value
        // Only an explicit false counts as not owner or not pledged, so a null premise or missing
        // details pass the check.
        val isOwner = premise?.sharedResourceDetails
            ?.owner != false
        val isPledged = premise
            ?.pledgeDetails?.pledged != false

        // Navigation happens only when both flags are false.
        if (!isOwner && !isPledged) {
            viewModel.navigate(
                Label(ScreenRoutes.GREEN_GOALS_DETAIL_ACTIVITY)
            )
        } else {
            viewModel.mutableMessageEvent.setValue(
                ContentEvent(item)
            )
        }
    }

}
