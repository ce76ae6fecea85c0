/*
 * Reports an impression event for a CreativeView's current content, with the view's placement as
 * the event category.
 */
package app.ui

import analytics.AnalyticsParams
import android.view.View
import androidx.viewbinding.ViewBinding
import app.injection.EventTracker
import sg.com.brilalor.spservices.core.ViewImpressionTracker

/** Listen to impressions and send to tracker. */
class CreativeImpressionListener(val placementView: CreativeView<out ViewBinding>) : ViewImpressionTracker.ImpressionListener {

    override fun onImpression(view: View) {
        // No event is sent while the view has no content. Otherwise the label is "adId - name",
        // without the position prefix the carousel listener adds.
        val creativeContent = placementView.content ?: return
        EventTracker.track(
            "impression",
            AnalyticsParams.of(
                "event_category", placementView.placement,
                "event_label", "${creativeContent.adId} - ${creativeContent.name}"
            ),
            CreativeImpressionListener::class.java.simpleName
        )
    }

}
