/*
 * Contract for turning a UtilityConsumption response into chart data, optionally with comparison
 * series.
 */
package app.rentebex

import app.billing.model.UsageChartData
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumption

interface UtilityConsumptionMapper {
    fun map(
        response: UtilityConsumption,
        includeSeries: Boolean,
    ): UsageChartData
}
