/*
 * Three timeout levels, given 5, 15 and 60 seconds in milliseconds.
 */
package app.telemetry

enum class TimeoutLevel(millis: Long) {

    SMALL(5000L),

    MEDIUM(15000L),

    LARGE(60000L)
}
