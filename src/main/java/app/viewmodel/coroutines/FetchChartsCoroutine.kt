/*
 * Clears the primary or secondary chart loading flag, then calls the chart fetcher through onMain
 * with the electricity and water query types and the meter grouping.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.delay
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.viewmodel.PpmsViewModel

suspend fun PpmsViewModel.fetchCharts(
    isEnergyChartLoaded: Boolean,
    isPrimaryChart: Boolean,
    elecQueryType: String,
    waterQueryType: String,
    utilityMeterGrouping: ChartCategory.UtilityMeterGrouping
) {
    if (isEnergyChartLoaded) {
        // Waits 300 ms only when the energy chart is already loaded; the same flag is passed
        // negated to onMain.
        delay(300L)
    }
    if (isPrimaryChart) {
        // postValue lets the flag be set from a background thread.
        primaryChartLoading.postValue(false)
    } else {
        secondaryChartLoading.postValue(false)
    }

    onMain(!isEnergyChartLoaded) {
        onPpmsChartFetcher(elecQueryType, waterQueryType, utilityMeterGrouping)
    }
}
