package app.events

/**
 * Receives the app's events: [type] says what kind of event it is, [message] names the screen or
 * class that raised it and [data] carries the event itself.
 */
abstract class EventHandler {
    abstract fun onEvent(type: Int, message: String?, data: Any?)
}
