package app.util2

import android.content.Context
import android.text.format.DateUtils

/**
 * Text helpers shared by list rows.
 */
object AppUtils {

    /**
     * How long ago [time] was, [elapsed] milliseconds before now: "5 minutes ago", "2 days ago";
     * a week or more back shows the date instead.
     */
    @JvmStatic
    fun formatRelativeTime(time: Long, elapsed: Long, context: Context): CharSequence =
        if (elapsed < DateUtils.WEEK_IN_MILLIS) {
            DateUtils.getRelativeTimeSpanString(time, time + elapsed, DateUtils.MINUTE_IN_MILLIS)
        } else {
            DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
        }
}
