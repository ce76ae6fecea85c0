package app.collections3

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date texts of the app's screens.
 */
object DateFormatUtils {

    /** [date] in [pattern] (SimpleDateFormat, device locale); null without a date. */
    fun format(date: Date?, pattern: String): String? =
        date?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) }

    /** The calendar year of [date] (device time zone). */
    fun getYear(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)

    /** Whether [date] falls in January (device time zone), when its year has no whole month yet. */
    fun isJanuary(date: Date): Boolean = Calendar.getInstance().apply { time = date }.get(Calendar.MONTH) == Calendar.JANUARY
}
