/*
 * Builds the chart header for electricity or water usage from a consumption response and an
 * optional earlier response, using the inherited UtilityFormatter strings. Both methods follow the
 * same steps and differ only in the usage and efficiency formatters and the utility icon. The data
 * lists are concatenated current-first and then searched for last month's entry. The current
 * response therefore wins when both contain that month, and the earlier one fills in when it does
 * not.
 */
package app.usage

import app.analytics.StringResolver
import app.goals.RenteBexChartHeader
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumption

class UsageCardMapper(
    stringProvider: StringResolver
) : UtilityFormatter(stringProvider) {

    fun createElectricityCard(
        consumption: UtilityConsumption,
        previousResponse: UtilityConsumption?,
        hasSp: Boolean,
        hasData: Boolean,
        hasPrevious: Boolean
    ): RenteBexChartHeader {
        // Null lists become empty, so a missing response or missing data just leaves fewer items
        // to search; if neither list has last month, the usage shows 0.00.
        val currentData = consumption.data.orEmpty()
        val backupData = previousResponse?.data.orEmpty()
        // Example: if the current list lacks last month but the earlier one has it with 1234.5,
        // the header shows 1,234.50.
        val mergedData = currentData + backupData

        // A null efficientPercent is treated as 0, which selects the equal message; ctaText is
        // null only when both hasData and hasPrevious are true.
        return RenteBexChartHeader(
            showComparisonMessage = true,
            imageResId = if (hasSp) {
                R.drawable.ic_singapore_sus
            } else {
                R.drawable.ic_district_sus
            },
            currentBillingCycle = electricityUsage(
                getCurrentConsumption(mergedData),
                unit = consumption.unit.orEmpty()
            ),
            utilityResId = R.drawable.ic_electricity_turquoise,
            consumptionPercentage = electricityEfficiency(
                consumption.efficientPercent?.toFloat() ?: 0.0f
            ),
            progressConsumptionData = null,
            ctaText = unavailableMessage(hasData, hasPrevious)
        )
    }

    fun createWaterCard(
        consumption: UtilityConsumption,
        previousResponse: UtilityConsumption?,
        hasSp: Boolean,
        hasData: Boolean,
        hasPrevious: Boolean
    ): RenteBexChartHeader {
        // Same merge as the electricity card: the current items come first, then the earlier
        // response's items.
        val currentData = (consumption.data).orEmpty()
        val backupData = (previousResponse?.data).orEmpty()
        val mergedData = currentData + backupData

        // hasSp chooses which of two images is shown; only the water formatters and icon differ
        // from the electricity card.
        return RenteBexChartHeader(
            showComparisonMessage = true,
            imageResId = if (hasSp) {
                R.drawable.ic_singapore_sus
            } else {
                R.drawable.ic_district_sus
            },
            currentBillingCycle = waterUsage(
                getCurrentConsumption(mergedData),
                unit = consumption.unit.orEmpty()
            ),
            utilityResId = R.drawable.ic_water_blue,
            consumptionPercentage = waterEfficiency(
                consumption.efficientPercent?.toFloat() ?: 0.0f
            ),
            progressConsumptionData = null,
            ctaText = unavailableMessage(hasData, hasPrevious)
        )
    }
}
