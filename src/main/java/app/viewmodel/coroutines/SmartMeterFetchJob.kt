package app.viewmodel.coroutines

import com.google.gson.internal.t_2
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2

internal suspend fun ConsumptionChartViewModelV2.smartMeterFetchJob(previousMonth: Long, isPrev: Boolean, utilityType: ChartCategory.UtilityType, utilityMeterGrouping: ChartCategory.UtilityMeterGrouping, accountNumbers: Pair<String, String>) {
    t_2.k(previousMonth)
    val chartConfig = this.getOrCreateChartConfig()
    // Only the arrow for the requested direction is disabled. The other arrow keeps its current
    // state.
    if (isPrev) {
        chartConfig.prevEnabled = false
    } else {
        chartConfig.nextEnabled = false
    }
    // The config is posted before the fetch is scheduled.
    this.mutableChartConfig.postValue(chartConfig)

    // onMain receives whether previousMonth is zero.
    this.onMain(previousMonth == 0L) {
        this.fetchChartData(utilityType, utilityMeterGrouping, accountNumbers)
    }
}
