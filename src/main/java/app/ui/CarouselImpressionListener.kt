/*
 * Turns carousel page impressions into analytics events. Only a view whose tag is a
 * CreativeContent is reported, under the carousel's analytics source. The label joins the content
 * number, ad id and name, for example "P2 - 15 - Spring Sale".
 */
package app.ui

import analytics.AnalyticsParams
import android.view.View
import app.injection.EventTracker
import sg.com.brilalor.spservices.core.ViewImpressionTracker
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.widget.PlacementsCarouselView

class CarouselImpressionListener(val carousel: PlacementsCarouselView) : ViewImpressionTracker.ImpressionListener {

	override fun onImpression(view: View) {
		view?.tag?.let {
			if (it is CreativeContent) {
				EventTracker.track(
					"impression",
					AnalyticsParams.of(
						"event_category", carousel.analyticsSource,
						"event_label", "P${carousel.getContentNumber(it)} - ${it.adId} - ${it.name}"
					),
					CarouselImpressionListener::class.java.simpleName
				)
			}
		}
	}

}
