/*
 * Routes a tap on a push notification into the app. The companion's buildNotificationIntent packs
 * the notification's type, source and whichever data fields are present into an explicit broadcast
 * carrying the clicked action, and onReceive reads that broadcast back. When the application
 * reports no counted activities, the extras go to the launcher activity, started in a new task.
 * Otherwise the deep link resolver turns the intent into activities and the last one is started.
 * Any other action is only logged.
 */
package sg.com.brilalor.spservices.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import javax.inject.Inject
import app.di2.App
import sg.com.brilalor.spservices.activity.LaunchActivity
import app.deeplink.DeepLinkIntentResolver
import app.logging.AppLogger
import sg.com.brilalor.spservices.model.PushNotification

/**
 * A [BroadcastReceiver] listening to action performed on the notification.
 */
class PushNotificationActionReceiver: BroadcastReceiver() {

    /**
     *  [DeepLinkIntentResolver] instance for resolving deeplink intent.
     */
    @Inject lateinit var mDeepLinkManager: DeepLinkIntentResolver

    /**
     * Injection is done by hand through the Hilt generated component at the start of every call,
     * so mDeepLinkManager must not be touched before that line or Kotlin throws for an
     * uninitialised lateinit property.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (BroadcastReceiverComponentManager.generatedComponent(context) as PushNotificationActionReceiver_GeneratedInjector)
            .injectPushNotificationActionReceiver(this)
        if (ACTION_ORDER_STATUS_NOTIFICATION_CLICKED == intent.action) {
            // The cast requires the application class to be App; any other application class makes
            // this throw ClassCastException.
            val application = context.applicationContext as App
            // No active screen: start the app from the launcher activity and hand over the extras
            if (application.activityCount <= 0) {
                // The explicit class with MAIN and LAUNCHER makes this start like a launcher tap,
                // and NEW_TASK is needed because a receiver's context has no activity task to
                // start into.
                val launchIntent = Intent()
                launchIntent.setClass(context, LaunchActivity::class.java)
                launchIntent.action = Intent.ACTION_MAIN
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Extras are copied only when present; without them the launcher still starts,
                // just with no notification fields. The data URI is fixed and does not come from
                // the notification's url extra.
                intent.extras?.let { launchIntent.putExtras(it) }
                launchIntent.data = Uri.parse("https://deeplink.example/notification")
                context.startActivity(launchIntent)
            } else {
                // Only the last resolved intent is started, so an empty result starts nothing;
                // NEW_TASK is added for the same non-activity context reason as above.
                mDeepLinkManager.resolveIntents(intent).lastOrNull()?.let { deepLinkIntent ->
                    deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(deepLinkIntent)
                }
            }
        } else {
            // Reached for any action other than the clicked one, including a null action.
            AppLogger.log(TAG, "User act on notification, but no action found: ${intent.action}")
        }
    }

    companion object {
        /**
         * The same action string is set by buildNotificationIntent and checked by onReceive, so
         * both must change together.
         */
        const val ACTION_ORDER_STATUS_NOTIFICATION_CLICKED = "sg.com.brilalor.spservices.ActionNotificationClicked"
        const val EXTRA_NOTIFICATION_TYPE = "sg.com.brilalor.spservices.ExtraNotificationType"
        const val EXTRA_NOTIFICATION_SUBTYPE = "sg.com.brilalor.spservices.ExtraNotificationSubtype"
        const val EXTRA_NOTIFICATION_SOURCE = "sg.com.brilalor.spservices.ExtraNotificationSource"

        const val EXTRA_NOTIFICATION_TITLE = "sg.com.brilalor.spservices.ExtraNotificationTitle"

        /**
         * Each of these keys is written only when its data field is non-null, so any reader must
         * handle the key being absent.
         */
        const val EXTRA_NOTIFICATION_ORDER_ID = "sg.com.brilalor.spservices.ExtraNotificationOrderId"
        const val EXTRA_NOTIFICATION_PREMISES_ID = "sg.com.brilalor.spservices.ExtraNotificationPremisesId"
        const val EXTRA_NOTIFICATION_MARKETING_TITLE = "sg.com.brilalor.spservices.ExtraNotificationMarketingTitle"
        const val EXTRA_NOTIFICATION_MARKETING_URL = "sg.com.brilalor.spservices.ExtraNotificationMarketingUrl"
        const val EXTRA_NOTIFICATION_URL = "sg.com.brilalor.spservices.ExtraNotificationUrl"
        const val EXTRA_COMMUNICATION_PREFERENCES_ID = "sg.com.brilalor.spservices.ExtraCommunicationPreferencesId"

        /**
         * Build intent supplied to notification for action.
         */
        fun buildNotificationIntent(context: Context, notification: PushNotification): Intent {
            // Setting the class makes the broadcast explicit to this receiver. Type and source are
            // put unconditionally; when data is null they are the only extras.
            val notificationIntent = Intent(ACTION_ORDER_STATUS_NOTIFICATION_CLICKED)
            notificationIntent.setClass(context, PushNotificationActionReceiver::class.java)
            notificationIntent.putExtra(EXTRA_NOTIFICATION_TYPE, notification.type)
            notificationIntent.putExtra(EXTRA_NOTIFICATION_SOURCE, notification.fromLocalSource)
            notification.data?.apply {
                subtype?.let { notificationIntent.putExtra(EXTRA_NOTIFICATION_SUBTYPE, it) }
                orderId?.let { notificationIntent.putExtra(EXTRA_NOTIFICATION_ORDER_ID, it) }
                premisesId?.let { notificationIntent.putExtra(EXTRA_NOTIFICATION_PREMISES_ID, it) }
                marketingTitle?.let { notificationIntent.putExtra(EXTRA_NOTIFICATION_MARKETING_TITLE, it) }
                marketingUrl?.let { notificationIntent.putExtra(EXTRA_NOTIFICATION_MARKETING_URL, it) }
                title?.let { notificationIntent.putExtra(EXTRA_NOTIFICATION_TITLE, it) }
                url?.let { notificationIntent.putExtra(EXTRA_NOTIFICATION_URL, it) }
                // Preferences go in as a parcelable array list, so readers must fetch them with
                // the matching parcelable list getter under this key.
                notifSettings?.let { notificationIntent.putParcelableArrayListExtra(EXTRA_COMMUNICATION_PREFERENCES_ID, it) }
            }

            return notificationIntent
        }

        /**
         * Tag used by the unknown-action log in onReceive.
         */
        private const val TAG = "PushNotiActReceiver"
    }
}
