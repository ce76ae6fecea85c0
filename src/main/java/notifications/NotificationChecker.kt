package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app post notifications (the system's per-app switch).
 */
class NotificationChecker(private val context: Context) {

    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
