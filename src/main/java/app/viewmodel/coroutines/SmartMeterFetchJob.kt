/*
 * Waits, switches off one chart navigation direction, publishes the updated chart config, and then
 * fetches chart data for the given utility, grouping and account pair.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.delay
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2

internal suspend fun ConsumptionChartViewModelV2.smartMeterFetchJob(previousMonth: Long, isPrev: Boolean, utilityType: ChartCategory.UtilityType, utilityMeterGrouping: ChartCategory.UtilityMeterGrouping, accountNumbers: Pair<String, String>) {
    // previousMonth serves as a delay in milliseconds, and a zero or negative value resumes at
    // once.
    delay(previousMonth)
    val chartConfig = this.getOrCreateChartConfig()
    // For example, isPrev true clears prevEnabled and leaves nextEnabled unchanged.
    if (isPrev) {
        chartConfig.prevEnabled = false
    } else {
        chartConfig.nextEnabled = false
    }
    this.mutableChartConfig.postValue(chartConfig)

    // The flag is true only when no delay was requested.
    this.onMain(previousMonth == 0L) {
        this@smartMeterFetchJob.fetchChartData(utilityType, utilityMeterGrouping, accountNumbers)
    }
}
