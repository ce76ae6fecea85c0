/*
 * Logs a banner analytics event each time an impression tracker calls onImpression, using a fixed
 * tag, event name and label whichever view was seen.
 */
package sg.com.brilalor.spservices.fragment

import android.view.View
import sg.com.brilalor.spservices.analytics.logging.AnalyticsLogger
import sg.com.brilalor.spservices.events.AnalyticsEvent
import sg.com.brilalor.spservices.core.ViewImpressionTracker

class BannerImpressionListener : ViewImpressionTracker.ImpressionListener {
    override fun onImpression(view: View) {
        AnalyticsLogger.log(
            tag = "ConsumptionChartFragment",
            event = AnalyticsEvent.create(
                "Home - Banner", "Want more energy insights? "
            )
        )
    }
}
