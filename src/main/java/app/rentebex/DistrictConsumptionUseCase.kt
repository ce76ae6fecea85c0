package app.rentebex

import app.goals.ChartStatus
import app.goals.RenteBexChartHeader
import app.goals.SusNonChartDisplay
import app.billing.model.UsageChartData
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Supplies both the chart header and the chart data for a district's consumption, plus the card
 * shown in place of a chart.
 */
interface DistrictConsumptionUseCase {
    /**
     * Fetches the consumption data of [districtId] for the given [year] and [renteBexType].
     *
     * If it is January and the current year is selected, the previous year's data is fetched as well.
     */
    fun fetchDistrictConsumption(districtId: String, year: Int, renteBexType: String
    ): Flow<ResourceV2<Pair<RenteBexChartHeader, UsageChartData>>>

    /** Provides the non-chart display for the given [status]. */
    fun getChartData(status: ChartStatus): SusNonChartDisplay
}
