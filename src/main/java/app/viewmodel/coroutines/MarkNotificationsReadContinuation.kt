/*
 * Marks all notifications read on the repository's IO dispatcher, refreshes the list on success,
 * and on error shows the error message unless handleError takes care of it.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.NotificationViewModel

/**
 * Body of the coroutine launched by NotificationViewModel.markNotificationsRead.
 */
suspend fun NotificationViewModel.markNotificationsRead(
    
    ) {
    when (val response = withContext(this.notificationRepository.dispatcherProvider.io) {
        this@markNotificationsRead.notificationRepository.markAllNotificationsRead()
    }) {
        is ResourceV2.Success -> this.refreshNotifications()
        is ResourceV2.Error -> {
            // The message is set only when handleError returns false.
            if (!this.handleError(response.error)) this.infoMessageSource.value = TextContent(response.error.message)
        }
        else -> {}
    }
}
