/*
 * Lifecycle observer that pushes each changed value into a ConsumptionChartFragment, with kind
 * choosing the state it drives: the previous or next range button flag, or the home banner's
 * visibility. Any other kind throws KotlinNullPointerException.
 */
package sg.com.brilalor.spservices.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.ViewImpressionTracker
import app.util.ViewUtils.setVisible

class ChartObserver(private val kind: Int, private val target: Any?): Observer<Any> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                (target as ConsumptionChartFragment).previousChartRangeButtonEnabled = t as Boolean
            }
            1 -> {
                (target as ConsumptionChartFragment).nextChartRangeButtonEnabled = t as Boolean
            }
            2 -> {
                // A null value is treated as false, so the banner is hidden.
                val emptyStateBannerVisible = t as Boolean?
                (target as ConsumptionChartFragment).findViewByResId<ConstraintLayout>(R.id.homeUpBanner).setVisible(emptyStateBannerVisible ?: false)
                if (emptyStateBannerVisible == true) {
                    (target as ConsumptionChartFragment).let {
                        // Untracking before tracking re-registers the banner each time it is
                        // shown; a null tracker skips both calls, and a null view lookup leaves
                        // the let before tracking.
                        it.bannerViewImpressionTracker?.untrack(it.findViewByResId<ConstraintLayout>(R.id.homeUpBanner))
                        it.bannerViewImpressionTracker?.track(it.findViewByResId<ConstraintLayout?>(R.id.homeUpBanner) ?: return@let)
                    }
                }
            }
            else -> throw KotlinNullPointerException()
        }
    }
}
