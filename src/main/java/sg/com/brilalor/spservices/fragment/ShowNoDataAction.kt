/*
 * Runs when chart data is missing; kind chooses between replacing the chart layout with the
 * no-data container and showing a fixed message in the chart view.
 */
package sg.com.brilalor.spservices.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.TabNavigator

/**
 * Hides the chart and shows the no-data container (kind 0), or shows a resource message in the chart view (kind 1).
 */
class ShowNoDataAction(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The chart container, tab navigator and consumption overlay are all hidden, so only
            // the no-data frame stays visible.
            0 -> {
                (target as ConsumptionChartFragment).findViewByResId<LinearLayout>(R.id.containerChart).visibility = View.GONE
                (target as ConsumptionChartFragment).findViewByResId<TabNavigator>(R.id.tabNavigator).visibility = View.GONE
                (target as ConsumptionChartFragment).findViewByResId<FrameLayout>(R.id.containerNoChartData).visibility = View.VISIBLE
                (target as ConsumptionChartFragment).findViewByResId<TextView>(R.id.textViewConsumptionOverlay).visibility = View.GONE
            }

            // The message can be neither dismissed nor reloaded; any kind other than 0 or 1 throws
            // KotlinNullPointerException.
            1 -> {
                (target as ConsumptionChartFragment).showChartView(
                        (target as ConsumptionChartFragment).getString(2131824207),
                        dismissable = false,
                        reloadEnabled = false
                )
            }
            else -> throw KotlinNullPointerException()
        }
    }
}
