/*
 * Waits delayMS, turns off the prev or next chart control in chartUiState, and publishes that
 * state to mutableChartUi. It then passes a fetchChartData call for the given utility type,
 * grouping and account to onMain.
 */
package app.dashboard

import kotlinx.coroutines.delay
import sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityMeterGrouping
import sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityType
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexYourHomeViewModel

suspend fun RenteBexYourHomeViewModel.fetchSmartMeterJob(
        delayMS: Long,
        isPrevEnabled: Boolean,
        activeUT: UtilityType,
        activeGrouping: UtilityMeterGrouping,
        activeAccount: sg.com.brilalor.spservices.arch.util.Pair<String, String>
) {
    delay(delayMS)
    val uiState = this.chartUiState
    if (isPrevEnabled)
        uiState.prevEnabled = false
    else
        uiState.nextEnabled = false
    this.mutableChartUi.value = uiState

    // onMain gets true only when delayMS is zero.
    this.onMain(delayMS == 0L) {
        this.fetchChartData(activeUT, activeGrouping, activeAccount)
    }
}
