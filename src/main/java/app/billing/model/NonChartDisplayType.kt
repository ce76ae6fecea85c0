/*
 * States that NonChartDisplay.type chooses between.
 */
package app.billing.model

enum class NonChartDisplayType {
    NO_LOGIN,
    NO_LINK_ACCOUNT,
    DATA_UNAVAILABLE,
    CHART_LOADING,
    CHART_ERROR,
    AMI_CHART_ERROR,
}
