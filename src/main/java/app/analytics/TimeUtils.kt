package app.analytics

import java.util.Calendar

/**
 * The instant of [calendar] in milliseconds since the epoch, which is the same in every time zone.
 */
fun currentTimeMillisUtc(calendar: Calendar): Long = calendar.timeInMillis
