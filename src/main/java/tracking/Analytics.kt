package tracking

import app.analytics.TrackingEvent
import app.events.EventHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's analytics events. Each tracked event goes, in the order the handlers were registered,
 * to every registered handler as an event of type [TYPE_EVENT] with the tag of whoever raised it.
 */
object Analytics {

    /** The type of a tracked event: a name and its properties. */
    const val TYPE_EVENT = 1001

    private val handlers = CopyOnWriteArrayList<EventHandler>()

    fun register(handler: EventHandler) {
        handlers.addIfAbsent(handler)
    }

    fun track(tag: String, event: TrackingEvent) {
        handlers.forEach { it.onEvent(TYPE_EVENT, tag, event) }
    }

    /** Tracks [event], raised by [tag]. */
    fun logEvent(tag: String, event: TrackingEvent) = track(tag, event)

    /** Tracks [event], raised by [tag]. */
    @JvmStatic
    fun log(tag: String, event: TrackingEvent) = track(tag, event)
}
