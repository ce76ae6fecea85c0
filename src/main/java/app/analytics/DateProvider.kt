package app.analytics

import java.util.Calendar

/**
 * Gives the current date.
 */
interface DateProvider {
    /** A calendar set to now, in UTC. */
    val calendarUTC: Calendar
}
