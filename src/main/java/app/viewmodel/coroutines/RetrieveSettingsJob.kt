/*
 * Suspending job that fetches notification settings and replaces the view model's loaded groups
 * with the result. On error the loaded groups are cleared, and if the view model's error handling
 * returns false, the error message is shown as a save event.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.NotificationSettingsViewModel
import app.analytics.TextContent

class RetrieveSettingsJob(val viewModel: NotificationSettingsViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleError(
            viewModel.settingsRepository.getNotificationSettings(),
            ignoredResourceError = { error ->
                viewModel.loadedGroups.clear()
                if (!viewModel.handleError(error)) {
                    viewModel.saveEvent.value = TextContent(error.message)
                }
            })
            .collect { value ->
                if (value != null) {
                    // Each non-null emission also resets the default groups and selected keys,
                    // discarding any pending selection.
                    viewModel.updatesState.value = ContentEvent(value)
                    viewModel.loadedGroups.clear()
                    viewModel.loadedGroups.addAll(value)
                    viewModel.defaultGroups = emptyList()
                    viewModel.selectedKeys = HashSet()
                }
            }
    }

}
