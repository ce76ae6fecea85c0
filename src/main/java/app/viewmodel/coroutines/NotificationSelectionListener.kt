/*
 * Contract for callers told which notification was picked, by its position.
 */
package app.viewmodel.coroutines

interface NotificationSelectionListener {
    fun notificationSelected(position: Int)
}
