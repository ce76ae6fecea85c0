/*
 * Requests the header from the current usage data, the selected type and chart availability, and
 * passes it to n; on error or empty body, an empty RenteBexChartHeader goes to k.
 */
package app.dashboard

import app.goals.RenteBexChartHeader
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexYourHomeViewModel

suspend fun RenteBexYourHomeViewModel.homeHeader(accountNumber: String) {
    stateFactory.getHomeHeader(
        usageData, accountNumber,
        selectedType,
        hasElectricChart(),
        hasWaterChart()
    ).handleErrorAndEmptyBody {
        mutableChartState.k(RenteBexChartHeader())
    }.collect {
        mutableChartState.n(it)
    }
}
