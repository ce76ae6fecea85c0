/*
 * Holds one utility's consumption records with its comparison type and average, which default to
 * empty or zero.
 */
package app.dashboard.model

data class UtilityHistoryModel (
    val comparisonType: String = "",
    val averageConsumption: Double = 0.0,
    val consumption: List<Consumption> = listOf()
)
