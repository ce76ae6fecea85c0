package app.welcomecard

import app.billing.model.BilledUsage
import app.billing.model.UsageChartData
import app.dashboard.model.Consumption
import app.dashboard.model.HistoryChartModel
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Builds usage charts and summaries.
 */
interface WelcomeCardManager {

    /**
     * Takes no arguments and returns nothing, so what it clears is up to the implementation.
     */
    fun reset()

    /**
     * Returns summary information based on a usage history query.
     */
    fun getUsageSummary(premiseId: String): Flow<ResourceV2<HistoryChartModel>>

    /**
     * Returns a formatted version of the utility chart.
     *
     * @param premiseId ID of the premise to query.
     * @param billRange Start and end dates of the bill range.
     * @param grouping Grouping to apply to the chart.
     */
    fun getUtilityChart(premiseId: String, billRange: Pair<String, String>,
        grouping: ChartCategory.UtilityMeterGrouping,
        utilityType: ChartCategory.UtilityType): Flow<ResourceV2<UsageChartData>>

    /**
     * Returns a formatted version of the meter-level chart.
     *
     * @param deviceId ID of the device to query.
     * @param startDate Start date for the chart.
     * @param endDate End date for the chart.
     * @param utilityType Type of the utility to query.
     * @param grouping Grouping to apply to the chart.
     */
    fun getMeterChart(deviceId: String, startDate: String, endDate: String,
                                utilityType: String,
                                grouping: ChartCategory.UtilityMeterGrouping): Flow<ResourceV2<UsageChartData>>


    /**
     * Returns a formatted version of a consumption object for display in the UI.
     *
     * @param block The consumption data to format.
     * @param utilityType Utility type.
     */
    fun buildChartData(block: List<Consumption>, utilityType: String): UsageChartData?

    fun buildSummary(
        chartInfo: HistoryChartModel?,
        consumption: Consumption,
        utilityType: ChartCategory.UtilityType
    ): BilledUsage?
}
