/*
 * Handles a tap on an in-app notification. Unless navigation is skipped or the type is missing,
 * the notification type picks one of several actions on the view model: a screen route, a tab
 * event, a URL opener or a quests refresh. After that, onMain reports the selection at the given
 * index. The repository's cached list is then rebuilt with that entry copied as read and published
 * as a success resource. The same index drives both the selection and the read flag, so it must
 * match the entry's position in the repository list.
 */
package app.viewmodel.coroutines

import android.net.Uri
import app.analytics.ScreenRoutes
import app.event.ContentEvent
import app.model.BundleData
import app.model.Label
import presentation.postEvent
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.FamilySharingType
import sg.com.brilalor.spservices.model.InAppNotification
import sg.com.brilalor.spservices.model.NotificationType
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.viewmodel.NotificationViewModel

/**
 * index is the clicked entry's position in the repository's notification list; an index at or past
 * its end skips the read-marking step.
 */
class NotificationClickTask(
    private val notification: InAppNotification,
    private val skipNavigation: Boolean,
    private val viewModel: NotificationViewModel,
    private val index: Int
) : Runnable {
    override fun run() {
        // With skipNavigation true or a null type, only the selection and read-marking steps below
        // run.
        if (notification.type != null && !skipNavigation) {
            // Types with no branch here fall into the empty else branch and lead nowhere.
            when (NotificationType.getType(notification.type)) {
                NotificationType.SMRD_1D,
                NotificationType.SMRD_3D -> viewModel.navigate(Label(ScreenRoutes.METER_READING_ACTIVITY))
                // All of these bill and GIRO types switch to the bill tab by posting the action id
                // as a content event instead of opening a screen.
                NotificationType.BILL_READY,
                NotificationType.BILL_DUE,
                NotificationType.BILL_OVERDUE,
                NotificationType.BILL_T_RECURRING_REMINDER,
                NotificationType.GIRO_TERMINATION,
                NotificationType.RECURRING_TERMINATION_BY_GIRO -> viewModel.countEventSource.value = ContentEvent(R.id.action_bill)
                NotificationType.PAYMENT_CARD_EXPIRING -> viewModel.navigate(Label(ScreenRoutes.MANAGE_PAYMENT_ACTIVITY))
                // Only invitation-type family sharing notifications navigate; other sharing types
                // or a null data block do nothing.
                NotificationType.FAMILY_SHARING -> {
                    if (FamilySharingType.INVITE_USER == notification.data?.familySharingType) {
                        viewModel.navigate(Label(ScreenRoutes.SHARE_INVITES_LIST_ACTIVITY))
                    }
                }
                NotificationType.FCU_OTHER_DEVICE_PAIRED -> {
                    viewModel.countEventSource.value = ContentEvent(R.id.action_home)
                }
                // These types are opened through openNotificationUrl, which receives the whole
                // notification.
                NotificationType.DEEP_LINK,
                NotificationType.FCU_ERROR_ALERT,
                NotificationType.FCU_ERROR_FIXED -> {
                    viewModel.openNotificationUrl(notification)
                }

                // Opens the charging state screen with the order id and a fixed COMPLETED status
                // in the bundle's string map; a null or empty order id leads nowhere.
                NotificationType.CHARGE_SESSION_COMPLETED -> {
                    val orderId = notification.data?.orderId
                    if (!orderId.isNullOrEmpty()) {
                        val map = hashMapOf(
                            "sg.com.brilalor.spservices.OrderId" to orderId,
                            "sg.com.brilalor.spservices.Status" to "COMPLETED"
                        )
                        viewModel.navigate(
                            Label(
                                ScreenRoutes.EV_CHARGING_STATE_ACTIVITY,
                                BundleData(0, 0, false, false, 0, -1, -1, -1, -1, map, null, null, null)
                            )
                        )
                    }
                }
                NotificationType.PAYMENT_STATUS_UPDATED -> {
                    val orderId = notification.data?.orderId
                    if (!orderId.isNullOrEmpty()) {
                        // The subtype picks both the receipt screen and the extra key for the
                        // order id; a null or unmatched subtype does nothing. orderId is non-null
                        // here because isNullOrEmpty ruled out null.
                        when (notification.data?.subtype) {
                            "CONSUMER_REC" ->
                                viewModel.navigateToRoute(
                                    ScreenRoutes.REC_TRANS_DETAILS_ACTIVITY,
                                    "sg.com.brilalor.spservices.BoltOrderId",
                                    orderId!!
                                )
                            "EVA" ->
                                viewModel.navigateToRoute(
                                    ScreenRoutes.EV_CHARGING_RECEIPT_ACTIVITY,
                                    "sg.com.brilalor.spservices.OrderId",
                                    orderId!!
                                )
                            "UTILITIES" ->
                                viewModel.navigateToRoute(
                                    ScreenRoutes.TRANSACTION_DETAILS_ACTIVITY,
                                    "sg.com.brilalor.spservices.OrderId",
                                    orderId!!
                                )
                        }
                    }
                }
                // Both pledge types open the pledging status screen; only the cycle-completed type
                // with a non-blank premises id puts that id in the bundle, otherwise the map is
                // sent empty.
                NotificationType.PLEDGE_STATUS_UPDATE,
                NotificationType.PLEDGE_CYCLE_COMPLETED -> {
                    val textAttrs = hashMapOf<String, String>()
                    // Example: a PLEDGE_STATUS_UPDATE notification that carries a premises id
                    // still fails this takeIf, so textAttrs stays empty.
                    notification.data?.takeIf {
                        NotificationType.PLEDGE_CYCLE_COMPLETED.value == notification.type
                            && it.premisesId.isNullOrBlank().not()
                    }?.apply {
                        textAttrs["sg.com.brilalor.spservices.PremiseId"] = this.premisesId!!
                    }

                    viewModel.navigate(
                        Label(
                            ScreenRoutes.PLEDGING_STATUS_ACTIVITY,
                            BundleData(0, 0, false, false, 0, -1, -1, -1, -1, textAttrs, null, null, null)
                        )
                    )
                }

                NotificationType.MARKETING_NOTIFICATION_WEB -> {
                    // Opens the web view only when marketingUrl is non-blank; a missing marketing
                    // title becomes an empty string.
                    notification.data?.takeIf { NotificationType.MARKETING_NOTIFICATION_WEB.value == notification.type && it.marketingUrl.isNullOrBlank().not() }?.let {
                        viewModel.navigate(
                            Label(
                                ScreenRoutes.WEB_VIEW_ACTIVITY,
                                BundleData(
                                    0, 0, false, false, 0, -1, -1, -1, -1,
                                    hashMapOf(
                                        "sg.com.brilalor.spservices.Title" to (it.marketingTitle ?: ""),
                                        "sg.com.brilalor.spservices.Url" to it.marketingUrl!!
                                    ),
                                    null, null, null
                                )
                            )
                        )
                    }
                }

                NotificationType.WEB_VIEW -> {
                    // Works like the marketing branch but reads the generic url and title fields.
                    notification.data?.takeIf { NotificationType.WEB_VIEW.value == notification.type && it.url.isNullOrBlank().not() }?.let {
                        viewModel.navigate(
                            Label(
                                ScreenRoutes.WEB_VIEW_ACTIVITY,
                                BundleData(
                                    0, 0, false, false, 0, -1, -1, -1, -1,
                                    hashMapOf(
                                        "sg.com.brilalor.spservices.Title" to (it.title ?: ""),
                                        "sg.com.brilalor.spservices.Url" to it.url!!
                                    ),
                                    null, null, null
                                )
                            )
                        )
                    }
                }

                NotificationType.CARBON_TRACKER_LANDING -> {
                    // Navigation only needs data to be non-null; none of its fields are read.
                    notification.data?.let {
                        viewModel.navigate(Label(ScreenRoutes.CARBON_TRACKER_LANDING_ACTIVITY))
                    }
                }

                NotificationType.ENABLE_COMMUNICATION_PREFERENCES -> {
                    notification.data?.let {
                        // Posts the settings payload as a preferences event; a null data block or
                        // null notifSettings posts nothing.
                        it.notifSettings?.let { pContent ->
                            viewModel.preferencesEventSource.value = ContentEvent(pContent)
                        }
                    }
                }

                NotificationType.GREENUP_QUESTS -> {
                    viewModel.consumeRefreshTrigger()
                }

                NotificationType.GREENUP_QUESTS_DETAILS -> {
                    // result records whether a non-empty url was found, so the check after the
                    // block can refresh quests when none was.
                    var result = false
                    notification.data?.url.takeIf { it.isNullOrEmpty().not() }?.let {
                        result = true
                        val uri = Uri.parse(it)

                        // Only host quests.example with path /greencommunity/challenges/quest and
                        // a non-empty id query parameter posts that id to the navigate event. For
                        // example id=42 posts "42", while an empty or missing id, another path or
                        // another host each fall back to a refresh.
                        when (uri.host) {
                            "quests.example" -> {
                                when (uri.path) {
                                    "/greencommunity/challenges/quest" -> {
                                        val value = uri.getQueryParameter("id").takeIf { it.isNullOrEmpty().not() }
                                        if (value != null) {
                                            postEvent(value, viewModel.navigateEventSource)
                                        } else {
                                            viewModel.consumeRefreshTrigger()
                                        }
                                    }
                                    else -> viewModel.consumeRefreshTrigger()
                                }
                            }
                            else -> viewModel.consumeRefreshTrigger()
                        }
                    }
                    // Covers a null or empty url, which skips the let block entirely.
                    if (result.not()) viewModel.consumeRefreshTrigger()
                }

                NotificationType.MY_GREEN_CREDITS_PURCHASE -> {
                    // As with the carbon tracker, the presence of data is the only condition for
                    // opening the purchase screen.
                    notification.data?.let {
                        viewModel.navigate(Label(ScreenRoutes.REC_PURCHASE_ACTIVITY))
                    }
                }

                else -> {
                }
            }
        }
        // Runs whether or not a branch navigated, so the selection is reported for every click.
        viewModel.onMain(false) { viewModel.notificationSelected(index) }
        // Mark the clicked notification as read in the cached list and publish the new list
        val repository = viewModel.notificationRepository
        // A negative index also passes this check but matches no position in the loop, so the list
        // is republished unchanged.
        if (index < repository.notificationList.size) {
            // Builds a new list rather than editing in place, so the published value is a
            // different object and only the clicked entry is replaced by its read copy.
            val list = ArrayList<InAppNotification>()
            val size = repository.notificationList.size
            for (i in 0 until size) {
                if (i == index) {
                    list.add(repository.notificationList[i].copy(read = true))
                } else {
                    list.add(repository.notificationList[i])
                }
            }
            // The cache is replaced before publishing so that readers of notificationList and
            // observers of mutableNotifications get the same list.
            repository.notificationList = list
            repository.mutableNotifications.value = Resource.success(list)
        }
    }

}
