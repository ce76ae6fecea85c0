/*
 * States a chart area can be in other than showing drawn data.
 */
package app.goals

enum class ChartStatus {
    GUEST_OR_UNLINK_ACCOUNT,
    NO_ELECTRIC_CHART,
    NO_WATER_CHART,
    DATA_UNAVAILABLE,
    CHART_LOADING,
    GUEST_OR_UNLINK_ACCOUNT_WATER
}
