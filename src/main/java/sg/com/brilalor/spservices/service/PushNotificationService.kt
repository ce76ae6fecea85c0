/*
 * Receives push tokens and messages from Firebase Cloud Messaging. The registrar is injected in
 * onCreate, before any callback uses it. A new token goes to the registrar. A message becomes a
 * PushNotification, taking title and body from the notification part before the data map. It is
 * posted as a notification whose tap starts NotificationTrampolinesActivity. Three EV charging
 * types also send an in-process local broadcast carrying the order id.
 */
package sg.com.brilalor.spservices.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.di2.App
import app.domain.PushTokenRegistrar
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.NotificationTrampolinesActivity
import sg.com.brilalor.spservices.model.Notification
import sg.com.brilalor.spservices.model.NotificationType
import sg.com.brilalor.spservices.model.PushNotification

/**
 * The push host's entry: a new token is registered with the server; a message is posted as a
 * notification whose tap opens [NotificationTrampolinesActivity], and the EV session pushes also tell
 * the open charging screen, with the order id.
 */
class PushNotificationService : FirebaseMessagingService() {

    @Inject lateinit var pushTokenRegistrar: PushTokenRegistrar

    override fun onCreate() {
        // The application component is cast to the injector; an App whose component does not
        // implement it throws ClassCastException here.
        super.onCreate()
        ((application as App).generatedComponent() as PushNotificationService_GeneratedInjector)
            .injectPushNotificationService(this)
    }

    override fun onNewToken(token: String) {
        pushTokenRegistrar.registerNotificationToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val push = PushNotification(
            id = data["id"],
            type = data["type"],
            body = message.notification?.body ?: data["body"],
            data = Notification.NotificationData(
                subtype = data["sub_type"], status = data["status"], orderId = data["order_id"],
                premisesId = data["premises_id"], marketingTitle = data["marketing_title"],
                marketingUrl = data["marketing_url"], title = data["title"], url = data["url"]
            ),
            title = message.notification?.title ?: data["title"],
            autoCancel = true
        )
        // The code comes from the push id, else the message id, else the type; all null gives 0.
        // Two pushes with id "7" share a code, so the second replaces the first notification, and
        // FLAG_UPDATE_CURRENT refreshes the pending intent's extras.
        val requestCode = (push.id ?: message.messageId ?: push.type).hashCode()
        push.pendingIntent = PendingIntent.getActivity(
            this, requestCode, NotificationTrampolinesActivity.createNotificationIntent(this, push),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val channelId = getString(R.string.notification_channel_id_push)
        // The channel is created on each message from Android O on; creating an existing channel
        // id again does not make a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(channelId, "Push Notification Channel", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        NotificationManagerCompat.from(this).notify(requestCode, NotificationCompat.Builder(this, channelId)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(push.title)
            .setContentText(push.body)
            .setAutoCancel(push.autoCancel)
            .setContentIntent(push.pendingIntent)
            .build())

        // Only these three types broadcast; any other type, including an unknown one, only shows
        // the notification.
        when (NotificationType.getType(push.type)) {
            NotificationType.CHARGE_SESSION_COMPLETED -> "sg.com.brilalor.spservices.ChargingCompletedState"
            NotificationType.CHARGE_SESSION_TIMEOUT -> "sg.com.brilalor.spservices.ChargingTimedoutState"
            NotificationType.STOP_CHARGE_SESSION_REJECTED -> "sg.com.brilalor.spservices.StopChargingRejected"
            else -> null
        }?.let { action ->
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent(action).putExtra("sg.com.brilalor.spservices.OrderId", push.data?.orderId))
        }
    }
}
