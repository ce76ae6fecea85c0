package app.analytics

/**
 * Interface for logging events
 */
interface EventLogger {
    /**
     * Log an event with properties
     * @param eventName The name of the event to log
     * @param properties Map of property key-value pairs to attach to the event
     */
    fun logEvent(eventName: String, properties: Map<String, String>)
}
