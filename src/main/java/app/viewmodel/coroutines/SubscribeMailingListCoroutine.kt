/*
 * Turns on the marketing notification setting for the activity detail screen by saving a single
 * UpdatePushNotificationSetting through the notification provider.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.event.ConsumableEvent
import sg.com.brilalor.spservices.model.UpdatePushNotificationSetting
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.ActivityDetailViewModel

class SubscribeMailingListCoroutine(private val viewModel: ActivityDetailViewModel) {
    suspend fun run() {
        val updates = listOf(UpdatePushNotificationSetting("marketing", true, true, null))
        when (val result = viewModel.notificationProvider.saveNotificationSettings(updates, true)) {
            is ResourceV2.Success -> {
                // On success, a new empty ConsumableEvent is posted to errorEvent.
                viewModel.errorEvent.postValue(ConsumableEvent())
            }
            is ResourceV2.Error -> {
                // Any error that handleError does not take is shown as an info message with the
                // error's text.
                if (!viewModel.handleError(result.error)) {
                    viewModel.infoMessage.postValue(TextContent(result.error.message))
                }
            }
        }
    }
}
