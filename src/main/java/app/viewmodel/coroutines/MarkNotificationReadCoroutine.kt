package app.viewmodel.coroutines

import android.content.Intent
import app.event.ContentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import sg.com.brilalor.spservices.viewmodel.DeeplinkTrampolineViewModel

/**
 * A tapped notification: marks it read on the server, then hands the screen it opens back to the
 * trampoline (deeplinkResult). The screen opens whether or not the server took the mark.
 */
class MarkNotificationReadCoroutine(
    private val viewModel: DeeplinkTrampolineViewModel,
    private val notificationId: String,
    private val intent: Intent,
    private val urlMatch: DeeplinkTrampolineViewModel.UrlMatch,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.notificationRepository.markNotificationAsRead(notificationId).firstOrNull()
        viewModel.deeplinkResult.value = ContentEvent(Pair(intent, urlMatch))
    }
}
