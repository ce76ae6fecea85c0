/*
 * Wraps a flow of consumption resources and maps each emission into a chart header paired with
 * usage chart data, using only the current year's figures. Collecting it collects the upstream,
 * and each upstream item produces exactly one downstream item, in the same order. Errors from
 * upstream are passed on with their original error.
 */
package app.rentebex

import app.billing.model.UsageChartData
import app.goals.RenteBexChartHeader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumption
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class MappedResourceFlow(
    private val upstream: Flow<ResourceV2<UtilityConsumption>>,
    private val useCase: RenteBexSingaporeUseCaseImpl,
    private val currentYear: Int,
) : Flow<ResourceV2<Pair<RenteBexChartHeader, UsageChartData>>> {
    override suspend fun collect(collector: FlowCollector<ResourceV2<Pair<RenteBexChartHeader, UsageChartData>>>) =
        upstream.collect { resource: ResourceV2<UtilityConsumption> ->
            val value = when (resource) {
                is ResourceV2.Success -> {
                    with(resource.data) {
                        // A Success with a null payload or empty data becomes a generic error
                        // rather than an empty chart.
                        if (this != null && !data.isNullOrEmpty()) {
                            // No previous-year data is passed to the chart builder, unlike the
                            // two-year combining lambda.
                            val chartData = useCase.buildChart(this, null, currentYear)
                            val graphData =
                                useCase.featureToggles.toUsageChartData(this, isRefreshing = false)
                            ResourceV2.Success(chartData to graphData)
                        } else {
                            ResourceV2.Error(ResourceError())
                        }
                    }
                }

                is ResourceV2.Error -> ResourceV2.Error(resource.error)
            }

            // Emitting from inside the upstream collect lambda keeps downstream emissions in the
            // upstream's coroutine, as Flow requires.
            collector.emit(value)
        }
}
