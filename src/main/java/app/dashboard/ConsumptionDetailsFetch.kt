/*
 * Loads consumption details for the account, keeps any existing utility type and grouping, and
 * otherwise picks defaults before loading the chart. Once the flow completes, it builds grouping
 * options if data arrived, and fetches range data for groupings other than YEAR.
 */
package app.dashboard

import app.event.ConsumableEvent
import app.event.ContentEvent
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexYourHomeViewModel
import util.install

suspend fun RenteBexYourHomeViewModel.fetch(accountNumber: String) {
    chartRepository.getConsumptionDetails(accountNumber).handleErrorAndEmptyBody {
        usageData = null
        chartUnavailable = true
    }.collect {
        usageData = it
        // A type already set is kept. For example, selectedType "water" with no water chart leaves
        // utilityType null.
        if (utilityType == null) {
            utilityType = when {
                selectedType == "elec" && hasElectricChart() -> ChartCategory.UtilityType.ELECTRIC
                selectedType == "water" && hasWaterChart() -> ChartCategory.UtilityType.WATER
                else -> null
            }
        }
        if (grouping == null) {
            // HOURLY applies only to electricity on an AMI electric account; every other case,
            // including water, starts at YEAR.
            grouping = if (isAmiElectric && selectedType == "elec") {
                ChartCategory.UtilityMeterGrouping.HOURLY
            } else {
                ChartCategory.UtilityMeterGrouping.YEAR
            }
        }
        mutableChartError.n(ContentEvent(ConsumableEvent()))
        loadChart()
    }

    // collect has finished here, so usageData holds the last emission, or the null the error
    // handler set.
    if (usageData != null) {
        when {
            hasMeterForType() -> {
                buildGroupingOptions()
                when (grouping) {
                    ChartCategory.UtilityMeterGrouping.YEAR -> mutableError.install()
                    else -> run {
                        // Copying the properties into locals makes them smart-cast to non-null; if
                        // either is null, the range fetch is skipped silently.
                        val type = this.utilityType ?: return@run
                        val grouping = this.grouping ?: return@run
                        val labels = getRangeLabels(grouping)
                        // The first label is used as the current range; both step flags are false,
                        // and the same labels are then passed to fetchChartData.
                        val currentLabel = labels.first
                        updateRangeLabel(grouping, currentLabel, shouldIncrement = false, shouldDecrement = false)
                        fetchChartData(type, grouping, labels)
                    }
                }
            }
            else -> {
                // With no meter for the selected type, the code falls back to yearly grouping.
                setYearGrouping()
                mutableError.install()
            }
        }
    }
}
