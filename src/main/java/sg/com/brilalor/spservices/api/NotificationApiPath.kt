/*
 * Defines the notification service URL paths, plus a list holding only the notifications path.
 */
package sg.com.brilalor.spservices.api

object NotificationApiPath {

    val paths = arrayListOf(GET_NOTIFICATIONS)
    const val GET_NOTIFICATIONS = "/notifications/v1/notifications"
    const val NOTIFICATION_SETTINGS = "/notifications/v1/settings"
}
