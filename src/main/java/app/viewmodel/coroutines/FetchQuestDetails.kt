package app.viewmodel.coroutines

import app.analytics.TextContent
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.QuestAction
import sg.com.brilalor.spservices.model.community.QuestId
import sg.com.brilalor.spservices.model.community.QuestType
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.GenericScanQRViewModel
import app.greenup.GreenUpQuestMapper
import app.injection.QuestLiveDataUtil
import app.logging.LogDispatcher
import app.logging.LogLevel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coroutine body for `GenericScanQRViewModel.getQuestDetails`. Fetches the
 * quest via `questDetailUseCase.getQuestDetail(questId, true)`, pipes errors
 * through [QuestErrorHandler], and on success either runs
 * [QuestLiveDataUtil.postQuest] (when the quest is accepted) or logs an
 * error and posts an error snackbar.
 */
internal object FetchQuestDetails {

    suspend fun GenericScanQRViewModel.getQuestDetails(questId: String) {
        // Errors are routed to QuestErrorHandler and emitted quests to QuestCollector.
        handleErrorAndEmptyBody(
            questDetailUseCase.getQuestDetail(questId, true),
            QuestErrorHandler(this),
        ).collect(QuestCollector(this))
    }

    /**
     * Error handler. Mirrors `Function1<ResourceError, Unit>`:
     * - [ResourceError.ErrorType.QUEST_NOT_FOUND] -> post a snackbar with
     *   the quest-not-found string.
     * - any other type -> post the generic error snackbar through [EventPoster].
     */
    private class QuestErrorHandler(
        private val viewModel: GenericScanQRViewModel,
    ) : Function1<ResourceError, Unit> {
        override fun invoke(e: ResourceError) {
            // Only the not-found type gets its own message, and every other error type shares the
            // generic snackbar.
            if (e.type == ResourceError.ErrorType.QUEST_NOT_FOUND) {
                viewModel.mutableSnackbar.postValue(
                    TextContent(viewModel.stringProvider.getString(2131890052)),
                )
            } else {
                EventPoster.postEvent(2131887442, viewModel.mutableSnackbar)
            }
        }
    }

    /**
     * Collector. Mirrors `FlowCollector<GreenUpQuest>`. Validates the quest
     * via `GreenUpQuestMapper.isAcceptedQuest`; on success posts the
     * quest through `QuestLiveDataUtil.postQuest`. Otherwise logs
     * `"questType not found inside quests list ${quest.id}"` and
     * posts the generic error snackbar.
     */
    private class QuestCollector(
        private val viewModel: GenericScanQRViewModel,
    ) : FlowCollector<GreenUpQuest> {
        override suspend fun emit(quest: GreenUpQuest) {
            // Acceptance is checked against the full lists of known quest ids, actions and types.
            if (GreenUpQuestMapper.isAcceptedQuest(
                    quest,
                    QuestId.getAll(),
                    QuestAction.all,
                    QuestType.all.toList(),
                )
            ) {
                // Only accepted quests are posted to mutableQuest.
                QuestLiveDataUtil.postQuest(quest, viewModel.mutableQuest)
            } else {
                val message = "questType not found inside quests list ${quest.id}"
                // Lazily created shared dispatcher (double-checked).
                val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                    LogDispatcher.instance
                }
                // The result is read back from a shared field, so it is null-checked before
                // logging.
                if (dispatcher != null) {
                    dispatcher.log(
                        "GenericScanQRViewModel",
                        message,
                        LogLevel.ERROR,
                    )
                }
                // The snackbar is posted whether or not the log call ran.
                EventPoster.postEvent(2131887442, viewModel.mutableSnackbar)
            }
        }
    }
}
