package app.util

import android.os.SystemClock
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Utility to enable measuring time based on the server's clock. The server time can be accessed
 * via [now].
 */
object ServerTime {

    @JvmField
    var useServerTime = false

    @JvmField
    var serverOffset: Long = 0

    /**
     * Gets the current time measured in milliseconds.
     */
    @Synchronized
    fun now(): Long {
        var time: Long
        if (!useServerTime) {
            time = System.currentTimeMillis()
        } else {
            // elapsedRealtime counts from boot, so serverOffset must be server time minus
            // elapsedRealtime at sync, not minus the wall clock.
            time = SystemClock.elapsedRealtime() + serverOffset
            val dateFormat: DateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            dateFormat.format(time)
        }
        return time
    }
}
