package app.time

/**
 * The current time, in milliseconds since the epoch.
 */
object Clock {
    fun now(): Long = System.currentTimeMillis()
}
