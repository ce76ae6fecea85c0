package app.injection

import app.analytics.TrackingEvent
import tracking.Analytics

/**
 * Tracks an analytics event raised outside the view models' own trackers: the event goes to every
 * registered analytics handler with [tag] naming whoever raised it. Property keys and values are
 * sent as text; a property whose value is null is left out.
 */
object EventTracker {

    fun track(event: String, properties: Map<*, *>, tag: String) {
        val values = HashMap<String, String>()
        properties.forEach { (key, value) ->
            if (key != null && value != null) values[key.toString()] = value.toString()
        }
        Analytics.track(tag, TrackingEvent(event, values))
    }
}
