/*
 * Turns a chart status into the placeholder that is shown instead of a usage chart, or into null
 * when no status is given.
 */
package app.usage

import app.goals.ChartStatus
import app.goals.SusNonChartDisplay
import sg.com.brilalor.spservices.R

class UsageCardFactory {
    fun createCard(
        chartStatus: ChartStatus? = null,
        onProvideConsentCta: (() -> Unit)? = null,
        onChartInformationCta: (() -> Unit)? = null,
    ): SusNonChartDisplay? {
        // The when has no else branch, so a new ChartStatus value needs a branch here before this
        // compiles; fields not named take SusNonChartDisplay's own defaults.
        return when (chartStatus) {
            ChartStatus.CHART_LOADING -> SusNonChartDisplay(
                imageChartResId = R.drawable.empty_chart,
                unavailableTextId = null,
                isShimmer = true
            )

            // Shows the same text as the no-chart statuses below, but only this branch forwards
            // the chart-information action.
            ChartStatus.DATA_UNAVAILABLE -> SusNonChartDisplay(
                unavailableTextId = R.string.sus_goal_progress_no_data,
                onChartInformationCta = onChartInformationCta
            )

            ChartStatus.NO_ELECTRIC_CHART, ChartStatus.NO_WATER_CHART -> SusNonChartDisplay(
                unavailableTextId = R.string.sus_goal_progress_no_data
            )

            // Guest and unlinked accounts, for both electricity and water, get an image with both
            // actions and no text.
            ChartStatus.GUEST_OR_UNLINK_ACCOUNT, ChartStatus.GUEST_OR_UNLINK_ACCOUNT_WATER -> SusNonChartDisplay(
                imageChartResId = R.drawable.ic_electricity_consumption,
                unavailableTextId = null,
                onProvideConsentCta = onProvideConsentCta,
                onChartInformationCta = onChartInformationCta
            )

            // The default status is null, so createCard() with no arguments returns null.
            null -> null
        }
    }
}
