/*
 * Combines a current-year and a previous-year consumption result into a chart header paired with
 * usage chart data. It is a suspend function object with two inputs, so it can be passed wherever
 * a two-argument combining function is expected. Both inputs must succeed and carry non-empty
 * data, or the result is a generic error.
 */
package app.rentebex

import app.billing.model.UsageChartData
import app.goals.RenteBexChartHeader
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumption
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class FetchCurrentAndPreviousYearDataLambda(
    private val useCase: RenteBexSingaporeUseCaseImpl,
    private val currentYear: Int,
) : suspend (
    ResourceV2<UtilityConsumption>,
    ResourceV2<UtilityConsumption>,
) -> ResourceV2<Pair<RenteBexChartHeader, UsageChartData>> {
    override suspend operator fun invoke(
        currentYearResponse: ResourceV2<UtilityConsumption>,
        previousYearResponse: ResourceV2<UtilityConsumption>,
    ): ResourceV2<Pair<RenteBexChartHeader, UsageChartData>> {
        // A resource is used only if it is a Success whose payload has non-empty data. An Error, a
        // null payload or empty data gives null.
        val currentData =
            (currentYearResponse as? ResourceV2.Success)?.data?.takeIf { !it.data.isNullOrEmpty() }
        val previousData =
            (previousYearResponse as? ResourceV2.Success)?.data?.takeIf { !it.data.isNullOrEmpty() }

        return if (currentData != null && previousData != null) {
            // The header compares both years, but the usage chart below is built from the current
            // year's data alone.
            val chartData = useCase.buildChart(currentData, previousData, currentYear)
            val graphData =
                useCase.featureToggles.toUsageChartData(currentData, isRefreshing = false)
            ResourceV2.Success(chartData to graphData)
        } else {
            ResourceV2.Error(ResourceError())
        }
    }
}
