package app.analytics

import java.util.Calendar
import java.util.TimeZone

/** Puts this calendar in Singapore time (the time of the app's charts and periods); returns it. */
fun Calendar.toSingaporeZone(): Calendar {
    timeZone = TimeZone.getTimeZone("Asia/Singapore")
    return this
}
