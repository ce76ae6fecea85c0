/*
 * Declares the use-case contract for the comparison screen. It maps a chart status to a non-chart
 * display, looks up an estimated chart by utility, and streams header-plus-chart results for a
 * premise and year.
 */
package app.rentebex

import app.billing.model.UsageChartData
import app.goals.ChartStatus
import app.goals.RenteBexChartHeader
import app.goals.SusNonChartDisplay
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.SingaporeEstimatedChartModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface RenteBexUseCase {
    fun getNonChartModel(chartStatus: ChartStatus): SusNonChartDisplay
    fun getEstimatedChart(utility: String): SingaporeEstimatedChartModel?
    fun fetchComparisonData(
        currentYear: Int,
        premiseId: String,
    ): Flow<ResourceV2<Pair<RenteBexChartHeader, UsageChartData>>>
}
