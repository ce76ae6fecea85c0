/*
 * Groups the nullable electric, gas and water histories for one premise type.
 */
package app.dashboard.model

import java.util.EnumMap
import sg.com.brilalor.spservices.model.charts.ChartCategory

/**
 * For each utility type, paginatedData holds a list of Consumption lists; it starts as an empty
 * EnumMap keyed by UtilityType.
 */
data class HistoryChartModel(
    val premiseType: String = "",
    val electric: UtilityHistoryModel?,
    val gas: UtilityHistoryModel?,
    val water: UtilityHistoryModel?,
    var paginatedData: Map<ChartCategory.UtilityType, List<List<Consumption>>> = EnumMap(
        ChartCategory.UtilityType::class.java)
)
