package sg.com.brilalor.spservices.util

import app.analytics.TrackingEvent

/**
 * A tap on a view as an analytics event: the "click" event with the view's id, its category and
 * whatever values the caller adds, for tracking.Analytics.
 */
object AnalyticsEvent {

    const val DEFAULT_CATEGORY = "default"

    @JvmStatic
    fun create(category: String, viewId: Int, values: Map<String, String?>?, kind: Int): TrackingEvent {
        val properties = HashMap<String, String>()
        values?.forEach { (key, value) -> if (value != null) properties[key] = value }
        properties["view_id"] = viewId.toString()
        properties.putIfAbsent("event_category", category)
        properties["kind"] = kind.toString()
        return TrackingEvent("click", properties)
    }

    @JvmStatic
    fun create(viewId: Int, values: Map<String, String?>?): TrackingEvent =
        create(DEFAULT_CATEGORY, viewId, values, 2)

    @JvmStatic
    fun build(viewId: Int): TrackingEvent = create(DEFAULT_CATEGORY, viewId, null, 2)
}
