/*
 * Turns a tapped push notification into a screen launch, acting as a short-lived trampoline
 * between the notification and the app's real screens. createNotificationIntent packs the
 * notification's fields into extras under a custom action, and onCreate waits for the view model's
 * app-alive result before reading them back. A whitelisted URL goes to the view model's deeplink
 * handling. A task-root launch restarts the app through LaunchActivity. Any other launch builds an
 * ordered list of intents from the notification type and starts the last one. When a notification
 * ID is present, handleNotificationIntent first passes the target to a mark-as-read coroutine, and
 * view model events feed results back into handleAction or startActivities.
 */
package sg.com.brilalor.spservices.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import app.analytics.MapUtils
import app.analytics.TrackingEvent
import app.analytics.ScreenRoutes
import app.viewmodel.coroutines.MarkNotificationReadCoroutine
import app.event.EventObserver
import app.injection.InjectableNotificationTrampolinesActivity
import app.injection.ListIntentFactory
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.NotificationType
import sg.com.brilalor.spservices.model.PushNotification
import sg.com.brilalor.spservices.model.tracker.TrackViewInteractionData
import sg.com.brilalor.spservices.viewmodel.DeeplinkTrampolineViewModel
import tracking.Analytics

@ScreenAnnotations.OverlayScreen
class NotificationTrampolinesActivity : InjectableNotificationTrampolinesActivity() {

    /**
     * Scoped to this activity and created lazily, on first access in onCreate when the observers
     * are registered.
     */
    private val viewModel: DeeplinkTrampolineViewModel by viewModels()

    companion object {
        // The custom action set here is the only action onCreate routes on; any other action is
        // logged and the activity finishes. The intent is explicit, so it always resolves to this
        // class.
        fun createNotificationIntent(context: Context, notification: PushNotification): Intent {
            return Intent("sg.com.brilalor.spservices.ActionNotificationClicked").apply {
                setClass(context, NotificationTrampolinesActivity::class.java)
                putExtra("sg.com.brilalor.spservices.ExtraNotificationType", notification.type)
                putExtra("sg.com.brilalor.spservices.ExtraNotificationSource", notification.fromLocalSource)
                putExtra("sg.com.brilalor.spservices.ExtraNotificationID", notification.id)
                // When the notification has no data, only the type, source flag and ID are
                // written, and every later getStringExtra for the optional keys returns null.
                notification.data?.apply {
                    // Each optional field is written only when non-null, so absent values stay
                    // absent rather than being stored as empty strings.
                    subtype?.let { putExtra("sg.com.brilalor.spservices.ExtraNotificationSubtype", it) }
                    orderId?.let { putExtra("sg.com.brilalor.spservices.ExtraNotificationOrderId", orderId) }
                    status?.let { putExtra("sg.com.brilalor.spservices.ExtraNotificationStatus", status) }
                    premisesId?.let { putExtra("sg.com.brilalor.spservices.ExtraNotificationPremisesId", it) }
                    marketingTitle?.let { putExtra("sg.com.brilalor.spservices.ExtraNotificationMarketingTitle", it) }
                    marketingUrl?.let { putExtra("sg.com.brilalor.spservices.ExtraNotificationMarketingUrl", it) }
                    title?.let { putExtra("sg.com.brilalor.spservices.ExtraNotificationTitle", it) }
                    url?.let { putExtra("sg.com.brilalor.spservices.ExtraNotificationUrl", it) }
                    // The list is stored as a parcelable array list and read back under the same
                    // key in the ENABLE_COMMUNICATION_PREFERENCES branch.
                    notifSettings?.let { putParcelableArrayListExtra("sg.com.brilalor.spservices.ExtraCommunicationPreferencesId", it) }
                }
            }
        }

    }

    /**
     * Builds a launcher-style intent for LaunchActivity. With a non-null source it copies all its
     * extras and sets the data URI from the notification URL extra, falling back to a fixed URI
     * when that extra is missing or blank. For example, a URL of "  " is blank, so the fallback is
     * used. With a null source, no extras are copied and the data stays unset.
     */
    private fun createLaunchIntent(intent: Intent?): Intent {
        return Intent().apply {
            setClass(this@NotificationTrampolinesActivity, LaunchActivity::class.java)
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            // Plain assignment, so this replaces any flags rather than adding to them.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent?.extras?.let { putExtras(it) }

            // The URL extra is read only here, so a null source leaves data null instead of taking
            // the fallback.
            if (intent != null) {
                intent.getStringExtra("sg.com.brilalor.spservices.ExtraNotificationUrl")?.takeIf { !it.isBlank() }?.let {
                    data = Uri.parse(it)
                } ?: run { data = Uri.parse("https://contents.app.example/notification") }
            }
        }
    }

    /**
     * Nothing is routed until appAliveResultLiveData emits. The other three observers only react
     * to results that the view model or the mark-read coroutine produce later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each emission also attaches the view model's aliveObserver with observeForever, which is
        // not bound to this activity's lifecycle.
        viewModel.appAliveResultLiveData.observe(this, EventObserver { isAlive ->
            viewModel.vmInjectionWrapper.aliveSource.liveData.observeForever(viewModel.aliveObserver)
            if (isAlive) {
                // Only intents built by createNotificationIntent carry this action.
                if ("sg.com.brilalor.spservices.ActionNotificationClicked" == intent.action) {
                    // A missing URL becomes an empty string before the whitelist check.
                    val url = intent.getStringExtra("sg.com.brilalor.spservices.ExtraNotificationUrl") ?: ""
                    // On a whitelisted URL, the original notification intent is passed on, so
                    // handleAction can read the URL extra from it again.
                    if (viewModel.isWhitelistedUrl(url)) {
                        handleNotificationIntent(intent, DeeplinkTrampolineViewModel.UrlMatch.URL_WHITELIST)
                    } else {
                        // isTaskRoot is true when this activity is the first in its task, and then
                        // the app is restarted through LaunchActivity instead of the per-type
                        // routing below.
                        if (isTaskRoot) {
                            handleNotificationIntent(
                                if (isTargetingMainActivity(intent)) {
                                    createLaunchIntent(null)
                                } else {
                                    createLaunchIntent(intent)
                                },
                                DeeplinkTrampolineViewModel.UrlMatch.APP_NOT_ALIVE
                            )
                        } else {
                            // Collects intents in the order the branches add them. Only the last
                            // one is started below, and an empty list ends in finish().
                            val targetIntents = ArrayList<Intent>()
                            // Inside this block, unqualified calls such as getHomeIntent,
                            // logWarning, addLaunchIntents and the routers resolve against
                            // deepLinkManager first, then against the activity.
                            with(deepLinkManager) {
                                val bundle = intent.extras
                                // An intent with no extras still opens the home tab rather than
                                // finishing.
                                if (bundle == null) {
                                    logWarning(
                                        "DeepLinkManager",
                                        "Notification clicked, but no bundle inside"
                                    )
                                    targetIntents.add(getHomeIntent(R.id.action_home))
                                } else {
                                    val notificationType = intent.getStringExtra("sg.com.brilalor.spservices.ExtraNotificationType")
                                    val notificationUrl = intent.getStringExtra(("sg.com.brilalor.spservices.ExtraNotificationUrl"))
                                    // notificationType may be null here, so the map can carry a
                                    // null value.
                                    val analyticsData = MapUtils.singleEntryMap("notification_type", notificationType)
                                    // getBoolean returns false when the key is absent. Such
                                    // notifications go through Analytics.track, and only those
                                    // flagged as locally sourced go through the tracker with fixed
                                    // labels.
                                    if (bundle.getBoolean("sg.com.brilalor.spservices.ExtraNotificationSource")) {
                                        tracker.trackSelection(
                                            TrackViewInteractionData.Builder().apply {
                                                setAction("Click")
                                                setLabel("GreenUP Challenge Reminder")
                                                setCategory("Notification Open")
                                                setExtraValues("event_name", "infinity_notification_open")
                                            }.build()
                                        )
                                    } else {
                                        Analytics.track("DeepLinkManager", TrackingEvent("notification_open", analyticsData))
                                    }
                                    // A missing type skips all routing and opens the home tab.
                                    if (notificationType != null) {
                                        val notificationTypeEnum = NotificationType.getType(notificationType)
                                        var shouldUpdateIntent = false
                                        // For any typed notification with a URL, fallbackRouter
                                        // gets the first chance. If it returns true, the type
                                        // switch is skipped and only what the router added is
                                        // used. If it adds nothing, the list stays empty and the
                                        // activity finishes.
                                        if (!notificationUrl.isNullOrEmpty()) {
                                            shouldUpdateIntent = fallbackRouter.routeUri(Uri.parse(notificationUrl), targetIntents)
                                        }
                                        if (!shouldUpdateIntent) {
                                            // The branches below run only when fallbackRouter was
                                            // not used or returned false.
                                            when (notificationTypeEnum) {
                                                // All bill and GIRO types open the bill tab.
                                                NotificationType.BILL_DUE,
                                                NotificationType.BILL_OVERDUE,
                                                NotificationType.BILL_READY,
                                                NotificationType.BILL_T_RECURRING_REMINDER,
                                                NotificationType.GIRO_TERMINATION,
                                                NotificationType.RECURRING_TERMINATION_BY_GIRO -> targetIntents.add(getHomeIntent(R.id.action_bill))
                                                // A payment update needs a non-blank order ID, and
                                                // its subtype picks the screen. For example, subtype
                                                // "UTILITIES" with orderId "A1" opens transaction
                                                // details with OrderId "A1". "CONSUMER_REC" uses the
                                                // BoltOrderId key instead, and an unknown subtype
                                                // opens the notification tab.
                                                NotificationType.PAYMENT_STATUS_UPDATED -> {
                                                    val orderId = bundle.getString("sg.com.brilalor.spservices.ExtraNotificationOrderId")
                                                    val subtype = bundle.getString("sg.com.brilalor.spservices.ExtraNotificationSubtype")
                                                    if (orderId == null || orderId.isBlank()) {
                                                        logWarning("DeepLinkManager", "PAYMENT_STATUS_UPDATED, subtype: $subtype, the orderId is empty or null")
                                                        targetIntents.add(getHomeIntent(R.id.action_notification))
                                                    } else {
                                                        when (subtype) {
                                                            "EVA" -> addLaunchIntents(targetIntents, ScreenRoutes.EV_CHARGING_RECEIPT_ACTIVITY, "sg.com.brilalor.spservices.OrderId", orderId)
                                                            "UTILITIES" -> addLaunchIntents(targetIntents, ScreenRoutes.TRANSACTION_DETAILS_ACTIVITY, "sg.com.brilalor.spservices.OrderId", orderId)
                                                            "CONSUMER_REC" -> addLaunchIntents(targetIntents, ScreenRoutes.REC_TRANS_DETAILS_ACTIVITY, "sg.com.brilalor.spservices.BoltOrderId", orderId)
                                                            else -> targetIntents.add(getHomeIntent(R.id.action_notification))
                                                        }
                                                    }
                                                }
                                                // Both orderId and status come from the extras.
                                                // status may be null and is still put on the intent.
                                                NotificationType.CHARGE_SESSION_COMPLETED -> {
                                                    val orderId = bundle.getString("sg.com.brilalor.spservices.ExtraNotificationOrderId")
                                                    val status = bundle.getString("sg.com.brilalor.spservices.ExtraNotificationStatus")
                                                    if (orderId == null || orderId.isBlank()) {
                                                        logWarning("DeepLinkManager", "CHARGE_SESSION_COMPLETED, the orderId is empty or null")
                                                        targetIntents.add(getHomeIntent(R.id.action_notification))
                                                    } else {
                                                        // collectItemIntent is given the list as well as
                                                        // returning the intent. Only the returned intent is
                                                        // then aimed at the charging state screen and
                                                        // appended here.
                                                        val evChargingStateIntent = ListIntentFactory.collectItemIntent(this, R.id.action_home, targetIntents)
                                                        evChargingStateIntent.setClassName(context, ScreenRoutes.EV_CHARGING_STATE_ACTIVITY)
                                                        evChargingStateIntent.putExtra("sg.com.brilalor.spservices.Status", status)
                                                        evChargingStateIntent.putExtra("sg.com.brilalor.spservices.OrderId", orderId)
                                                        targetIntents.add(evChargingStateIntent)
                                                    }
                                                }
                                                // Same pattern: the intent from collectItemIntent is
                                                // retargeted to the payment card screen and
                                                // appended.
                                                NotificationType.PAYMENT_CARD_EXPIRING -> {
                                                    val manageCardsIntent = ListIntentFactory.collectItemIntent(this, R.id.action_home, targetIntents)
                                                    manageCardsIntent.setClassName(context, ScreenRoutes.MANAGE_PAYMENT_ACTIVITY)
                                                    targetIntents.add(manageCardsIntent)
                                                }
                                                // The three-day and one-day types share the meter
                                                // reading screen; SMRD_7D opens the notification tab
                                                // instead.
                                                NotificationType.SMRD_3D, NotificationType.SMRD_1D -> {
                                                    val meterReadingIntent = ListIntentFactory.collectItemIntent(this, R.id.action_home, targetIntents)
                                                    meterReadingIntent.setClassName(context, ScreenRoutes.METER_READING_ACTIVITY)
                                                    targetIntents.add(meterReadingIntent)
                                                }
                                                NotificationType.CHURN_USER_NOTIFICATION -> targetIntents.add(getHomeIntent(R.id.action_home))
                                                NotificationType.SMRD_7D -> targetIntents.add(getHomeIntent(R.id.action_notification))
                                                // Same pattern as the other collectItemIntent
                                                // branches, targeting the pledging status screen.
                                                NotificationType.PLEDGE_STATUS_UPDATE -> {
                                                    val pledgingIntent = ListIntentFactory.collectItemIntent(this, R.id.action_home, targetIntents)
                                                    pledgingIntent.setClassName(context, ScreenRoutes.PLEDGING_STATUS_ACTIVITY)
                                                    targetIntents.add(pledgingIntent)
                                                }
                                                // The home tab is always added first, so when the
                                                // premises ID is null or blank the home tab becomes
                                                // the intent that is started.
                                                NotificationType.PLEDGE_CYCLE_COMPLETED -> {
                                                    val pledgeCycleCompletedId = intent.getStringExtra("sg.com.brilalor.spservices.ExtraNotificationPremisesId")
                                                    targetIntents.add(getHomeIntent(R.id.action_home))
                                                    if (pledgeCycleCompletedId != null && !pledgeCycleCompletedId.isBlank()) {
                                                        // A bare intent, not built through
                                                        // collectItemIntent, carrying only the premises ID.
                                                        val pledgingIntent = Intent()
                                                        pledgingIntent.setClassName(context, ScreenRoutes.PLEDGING_STATUS_ACTIVITY)
                                                        pledgingIntent.putExtra("sg.com.brilalor.spservices.PremiseId", pledgeCycleCompletedId)
                                                        targetIntents.add(pledgingIntent)
                                                    }
                                                }
                                                // Uses uriRouter rather than fallbackRouter, and is
                                                // reached only after fallbackRouter did not route
                                                // the same URL. When neither routes, the
                                                // notification tab opens.
                                                NotificationType.DEEP_LINK -> {
                                                    var routeSuccess = false
                                                    if (!notificationUrl.isNullOrEmpty()) {
                                                        routeSuccess = uriRouter.routeUri(Uri.parse(notificationUrl), targetIntents)
                                                    }
                                                    if (!routeSuccess) {
                                                        targetIntents.add(getHomeIntent(R.id.action_notification))
                                                    }
                                                }
                                                // Reads the marketing-specific title and URL keys,
                                                // not the generic ones. The title may be null and is
                                                // still passed on.
                                                NotificationType.MARKETING_NOTIFICATION_WEB -> {
                                                    val title = intent.getStringExtra("sg.com.brilalor.spservices.ExtraNotificationMarketingTitle")
                                                    val sUrl = intent.getStringExtra("sg.com.brilalor.spservices.ExtraNotificationMarketingUrl")
                                                    targetIntents.add(getHomeIntent(R.id.action_home))
                                                    if (sUrl != null && !sUrl.isBlank()) {
                                                        // This local val shadows the activity's intent for
                                                        // the rest of the block, so the extras below go onto
                                                        // the new web view intent.
                                                        val intent = Intent()
                                                        intent.setClassName(context, ScreenRoutes.WEB_VIEW_ACTIVITY)
                                                        intent.putExtra("sg.com.brilalor.spservices.Title", title)
                                                        intent.putExtra("sg.com.brilalor.spservices.Url", sUrl)
                                                        targetIntents.add(intent)
                                                    }
                                                }
                                                // Uses the generic title and URL keys. This URL is
                                                // the same one fallbackRouter was already offered at
                                                // the top of the switch.
                                                NotificationType.WEB_VIEW -> {
                                                    val title = intent.getStringExtra("sg.com.brilalor.spservices.ExtraNotificationTitle")
                                                    val sUrl = intent.getStringExtra("sg.com.brilalor.spservices.ExtraNotificationUrl")
                                                    targetIntents.add(getHomeIntent(R.id.action_home))
                                                    if (sUrl != null && !sUrl.isBlank()) {
                                                        val intent = Intent()
                                                        intent.setClassName(context, ScreenRoutes.WEB_VIEW_ACTIVITY)
                                                        intent.putExtra("sg.com.brilalor.spservices.Title", title)
                                                        intent.putExtra("sg.com.brilalor.spservices.Url", sUrl)
                                                        targetIntents.add(intent)
                                                    }
                                                }
                                                NotificationType.CARBON_TRACKER_LANDING -> {
                                                    val carbonTrackerLandingIntent = ListIntentFactory.collectItemIntent(this, R.id.action_home, targetIntents)
                                                    carbonTrackerLandingIntent.setClassName(context, ScreenRoutes.CARBON_TRACKER_LANDING_ACTIVITY)
                                                    targetIntents.add(carbonTrackerLandingIntent)
                                                }
                                                // The profile tab always comes first. The
                                                // preferences screen is appended only for a
                                                // non-empty list, which it receives under a
                                                // different key from the one used in the
                                                // notification extras.
                                                NotificationType.ENABLE_COMMUNICATION_PREFERENCES -> {
                                                    targetIntents.add(getHomeIntent(R.id.action_profile))
                                                    val preferencesIds = intent.getParcelableArrayListExtra<Parcelable>("sg.com.brilalor.spservices.ExtraCommunicationPreferencesId")
                                                    if (!preferencesIds.isNullOrEmpty()) {
                                                        val communicationPreferenceIntent = Intent()
                                                        communicationPreferenceIntent.setClassName(context, ScreenRoutes.COMMUNICATION_PREFERENCE_ACTIVITY)
                                                        communicationPreferenceIntent.putParcelableArrayListExtra("EXTRA_COMMUNICATION_PREFERENCES_IDS", preferencesIds)
                                                        targetIntents.add(communicationPreferenceIntent)
                                                    }
                                                }
                                                // Both types open the same purchase screen through
                                                // the shared collectItemIntent pattern.
                                                NotificationType.REC_REMINDER_NOTIFICATION, NotificationType.MY_GREEN_CREDITS_PURCHASE -> {
                                                    val recReminderIntent = ListIntentFactory.collectItemIntent(this, R.id.action_home, targetIntents)
                                                    recReminderIntent.setClassName(context, ScreenRoutes.REC_PURCHASE_ACTIVITY)
                                                    targetIntents.add(recReminderIntent)
                                                }
                                                // Handled exactly like DEEP_LINK: uriRouter first,
                                                // notification tab on failure.
                                                NotificationType.REFERRAL_SHARING_COMPLETE -> {
                                                    var routeSuccess = false
                                                    if (!notificationUrl.isNullOrEmpty()) {
                                                        routeSuccess = uriRouter.routeUri(Uri.parse(notificationUrl), targetIntents)
                                                    }
                                                    if (!routeSuccess) {
                                                        targetIntents.add(getHomeIntent(R.id.action_notification))
                                                    }
                                                }
                                                NotificationType.GREENUP_QUESTS -> {
                                                    targetIntents.add(getHomeIntent(R.id.action_greenup))
                                                }
                                                // The notification tab is added first, so an empty
                                                // URL leaves it as the started intent.
                                                NotificationType.GREENUP_QUESTS_DETAILS -> {
                                                    targetIntents.add(getHomeIntent(R.id.action_notification))
                                                    if (notificationUrl?.isNotEmpty() == true) {
                                                        val uri = Uri.parse(notificationUrl)
                                                        // quest_id takes precedence over id. For example,
                                                        // "?id=Q5" gives the quest ID "Q5", while
                                                        // "?quest_id=A&id=B" gives "A".
                                                        val questIdParameter = uri.getQueryParameter("quest_id")
                                                        val idParameter = uri.getQueryParameter("id")
                                                        // The first mini game is always redirected to the second one
                                                        val questId = if (questIdParameter == "MINI-GAME-1" || idParameter == "MINI-GAME-1") {
                                                            "MINI-GAME-2"
                                                        } else {
                                                            questIdParameter ?: idParameter
                                                        }
                                                        val display = uri.getQueryParameter("display")
                                                        // toBoolean yields true only for "true" in any
                                                        // letter case; any other value, or a missing
                                                        // parameter, gives false.
                                                        val hasScanned = uri.getQueryParameter("has_scanned")?.toBoolean() ?: false
                                                        // A separate list keeps the quest stack together, so
                                                        // it is appended after the notification tab as one
                                                        // block.
                                                        val questIntentList = ArrayList<Intent>()
                                                        // With no usable quest ID, the GreenUP tab is shown
                                                        // instead of a details screen.
                                                        if (questId.isNullOrEmpty()) {
                                                            questIntentList.add(getHomeIntent(R.id.action_greenup))
                                                        } else {
                                                            ListIntentFactory.collectItemIntent(this, R.id.action_home, questIntentList)
                                                                .apply {
                                                                    setClassName(context, ScreenRoutes.GREEN_UP_QUEST_DETAILS_ACTIVITY)
                                                                    putExtra("sg.com.brilalor.spservices.QuestID", questId)
                                                                    putExtra("sg.com.brilalor.spservices.DisplayInfo", display)
                                                                    putExtra("sg.com.brilalor.spservices.FromDeepLink", true)
                                                                    putExtra("sg.com.brilalor.spservices.FromInsideApp", false)
                                                                    putExtra("sg.com.brilalor.spservices.HasScanned", hasScanned)

                                                                }.also(questIntentList::add)
                                                        }
                                                        targetIntents.addAll(questIntentList.toTypedArray())
                                                    }
                                                }
                                                else -> targetIntents.add(getHomeIntent(R.id.action_notification))
                                            }
                                        }
                                    } else {
                                        targetIntents.add(getHomeIntent(R.id.action_home))
                                    }
                                }
                            }
                            // Only the last collected intent is started. While forceUpdateEvent
                            // holds a value, nothing is started and the activity is not finished
                            // here.
                            targetIntents.toTypedArray().lastOrNull()?.apply {
                                if (viewModel.forceUpdateEvent.value == null) {
                                    handleNotificationIntent(this, DeeplinkTrampolineViewModel.UrlMatch.APP_ALIVE)
                                }
                            } ?: finish()
                        }
                    }
                } else {
                    // Any other action is treated as unknown: the activity finishes and the action
                    // is logged.
                    finish()
                    logWarning(
                        "PushNotiActReceiver",
                        "User act on notification, but no action found: " + intent.action
                    )
                }
            } else {
                // When the app is reported not alive, the activity finishes without routing.
                finish()
            }
        })

        // Any navigate event simply closes the trampoline.
        viewModel.navigateEventLiveData.observe(this, EventObserver { finish() })

        // Starts every intent that buildIntents returns as one stack, then finishes.
        viewModel.routeResultLiveData.observe(this, EventObserver { target ->
            startActivities(buildIntents(target).toTypedArray()).also { finish() }
        })
        // The pair carries the target intent and the match mode, which are fed back into
        // handleAction.
        viewModel.deeplinkResultLiveData.observe(this, EventObserver { result ->
            handleAction(result.first, result.second)
        })
    }

    // Lazily creates the shared log dispatcher and reports the error at warning level.
    private fun logWarning(location: String, error: String) {
        val dispatcher = LogDispatcher.instance ?: run {
            synchronized(LogDispatcher::class.java) {
                // Re-checked inside the lock, so a caller that waited on it reuses an instance
                // another caller created instead of making a second one.
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
            }
            LogDispatcher.instance
        }
        // The dispatcher is nullable, and the log call is skipped if no instance is set.
        dispatcher?.log(location, error, LogLevel.WARNING)
    }

    /**
     * The notification ID is read from the activity's own intent, not the parameter, because
     * targets such as home-tab intents do not carry the notification extras. Without an ID, the
     * target goes straight to handleAction.
     */
    private fun handleNotificationIntent(intent: Intent, urlMatch: DeeplinkTrampolineViewModel.UrlMatch) {
        val notificationId = getIntent().getStringExtra("sg.com.brilalor.spservices.ExtraNotificationID")
        if (notificationId.isNullOrEmpty()) {
            handleAction(intent, urlMatch)
        } else {
            var isReturningFromScheduling = false
            // Only a MainActivity target whose StartTab extra equals the notification tab sets the
            // flag. A missing StartTab defaults to the home tab and does not set it.
            if (intent.component?.className?.contains(MainActivity::class.java.name) == true) {
                val tab =
                    intent.getIntExtra(
                        "sg.com.brilalor.spservices.StartTab",
                        R.id.action_home
                    )
                if (tab == R.id.action_notification) {
                    isReturningFromScheduling = true
                }
            }
            if (isReturningFromScheduling) {
                handleAction(intent, urlMatch)
            } else {
                // The coroutine receives the notification ID, the target and the match mode.
                // Handing off to the target is left to it, not done here.
                viewModel.onMain(false, MarkNotificationReadCoroutine(viewModel, notificationId, intent, urlMatch, null))
            }
        }
    }

    /**
     * Dispatches on the match mode. A whitelisted URL goes to the view model, while the other two
     * modes start the intent directly and finish.
     */
    private fun handleAction(intent: Intent, urlMatch: DeeplinkTrampolineViewModel.UrlMatch) {
        when (urlMatch) {
            DeeplinkTrampolineViewModel.UrlMatch.URL_WHITELIST -> {
                // A missing URL extra becomes an empty string.
                viewModel.handleDeeplink(intent.getStringExtra("sg.com.brilalor.spservices.ExtraNotificationUrl") ?: "")
            }
            DeeplinkTrampolineViewModel.UrlMatch.APP_NOT_ALIVE -> {
                // Same component check as in onCreate, here applied to the target intent.
                if (isTargetingMainActivity(intent)) {
                    // Get the name of top activity
                    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // appTasks is only queried on API 23 and above. On older versions the top
                    // activity is null, so the else branch runs.
                    val topActivity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) manager.appTasks.firstOrNull()?.taskInfo?.topActivity?.className else null
                    // When the main activity is already on top, a fresh MainActivity intent is
                    // started in place of the given target.
                    if (topActivity == ScreenRoutes.MAIN_ACTIVITY) {
                        Intent().apply {
                            setClass(this@NotificationTrampolinesActivity, MainActivity::class.java)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(this)
                        }
                    } else {
                        // REORDER_TO_FRONT brings an existing instance of the target forward
                        // instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        startActivity(intent)
                    }
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    startActivity(intent)
                }
                // Runs after every branch of this mode.
                finish()
            }
            DeeplinkTrampolineViewModel.UrlMatch.APP_ALIVE -> {
                // Started as built, with no extra flags added, since the app is already alive in
                // this task.
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * True only when the intent's explicit component class equals
     * ScreenRoutes.SHARE_INVITEE_DIALOG_ACTIVITY. An intent without a component gives false.
     */
    private fun isTargetingMainActivity(intent: Intent) =
        intent.component?.className == ScreenRoutes.SHARE_INVITEE_DIALOG_ACTIVITY
}
