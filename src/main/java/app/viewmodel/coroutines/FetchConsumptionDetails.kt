package app.viewmodel.coroutines

import app.billing.model.NonChartDisplayType
import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2

/**
 * The premise's billed usage history (WelcomeCardManager.getUsageSummary): kept as the chart's
 * cache, then the default utility and grouping are chosen and the chart for them is loaded. A
 * failed or empty answer shows the chart error, whose button reloads.
 */
internal suspend fun ConsumptionChartViewModelV2.fetchConsumptionDetails(premiseId: String) {
    handleErrorAndEmptyBody(chartRepository.getUsageSummary(premiseId)) {
        setChartStatus(NonChartDisplayType.CHART_ERROR) { refreshChart(shouldReload = true) }
    }.collect { history ->
        chartDataCache = history
        selectDefaultUtilityType()
        populateGroupingOptions()
        setChartStatus(null)
        resetOffsetsAndReload()
    }
}
