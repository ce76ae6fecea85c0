package app.analytics

import java.util.Calendar

/**
 * The instant of [calendar] in milliseconds since the epoch, which is the same in every time zone.
 */
fun currentTimeMillisUtc(calendar: Calendar): Long = calendar.timeInMillis

/**
 * Whole calendar months from [then] to [now] (both in milliseconds since the epoch); 0 when [then]
 * is unknown.
 */
fun monthsBetween(now: Long, then: Long?): Int {
    if (then == null) return 0
    val start = Calendar.getInstance().apply { timeInMillis = then }
    val end = Calendar.getInstance().apply { timeInMillis = now }
    var months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH)
    if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) months--
    return months
}
