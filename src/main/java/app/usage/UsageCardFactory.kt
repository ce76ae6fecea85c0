package app.usage

import app.goals.ChartStatus
import app.goals.SusNonChartDisplay
import sg.com.brilalor.spservices.R

class UsageCardFactory {
    fun createCard(
        chartStatus: ChartStatus? = null,
        onChartInformationCta: (() -> Unit)? = null,
        onChartGenericInformationCta: (() -> Unit)? = null,
    ): SusNonChartDisplay? {
        // The when has no else, so a new ChartStatus value won't compile until it is handled here.
        return when (chartStatus) {
            // Only loading shows a shimmer placeholder.
            ChartStatus.LOADING -> SusNonChartDisplay(
                imageChartResId = R.drawable.empty_chart,
                unavailableTextId = null,
                isShimmer = true
            )

            ChartStatus.NO_DATA -> SusNonChartDisplay(
                unavailableTextId = R.string.sus_goal_progress_no_data
            )

            ChartStatus.DATA_NETWORK_ERROR -> SusNonChartDisplay(
                unavailableTextId = R.string.usage_chart_connection_error
            )

            // Only the generic error gets a callback; the network error has none.
            ChartStatus.DATA_GENERIC_ERROR -> SusNonChartDisplay(
                unavailableTextId = R.string.usage_chart_generic_error,
                onChartGenericInformationCta = onChartGenericInformationCta
            )

            ChartStatus.HAS_DATA -> SusNonChartDisplay(
                imageChartResId = R.drawable.ic_electricity_consumption,
                unavailableTextId = null,
                onChartInformationCta = onChartInformationCta
            )

            // Initial state gives a hidden display, while a null chartStatus gives no display.
            ChartStatus.INITIAL_STATE -> SusNonChartDisplay(
                imageChartResId = null,
                unavailableTextId = null,
                isVisible = false
            )

            null -> null
        }
    }
}
