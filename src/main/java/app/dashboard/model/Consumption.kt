/*
 * Holds one period's usage record; every field defaults to an empty string or zero.
 */
package app.dashboard.model

data class Consumption (
    val period: String = "",
    val status: String = "",
    val unit: String= "",
    val previous: Double = 0.0,
    val current: Double = 0.0,
    val average: Double= 0.0,
    val efficient: Double = 0.0
)
