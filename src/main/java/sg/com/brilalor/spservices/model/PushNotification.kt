/*
 * A Notification that adds a title, an auto-cancel flag and a PendingIntent, where every field
 * except autoCancel may be left null.
 */
package sg.com.brilalor.spservices.model

import android.app.PendingIntent
import java.util.Date

class PushNotification(
    override val id: String? = null,
    override val type: String? = null,
    override val date: Date? = null,
    override var body: String? = null,
    override val read: Boolean? = null,
    override val data: Notification.NotificationData? = null,
    val title: String? = null,
    val autoCancel: Boolean,
    var pendingIntent: PendingIntent? = null,
    val fromLocalSource: Boolean? =  null
) : Notification()
