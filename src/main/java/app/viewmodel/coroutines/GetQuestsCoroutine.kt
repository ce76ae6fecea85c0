/*
 * Collects the quest for an id and the current user, and posts it to greenUpQuest when
 * GreenUpQuestMapper accepts it. Otherwise it logs an error and fires errorMessage, and flow
 * errors go to handleQuestError by their type.
 */
package app.viewmodel.coroutines

import app.injection.QuestLiveDataUtil
import livedata.clickEventSingle
import app.logging.LogLevel
import app.logging.LogDispatcher
import app.greenup.GreenUpQuestMapper
import sg.com.brilalor.spservices.viewmodel.CommunityViewModel

suspend fun CommunityViewModel.getQuests(questId: String) {
    handleError(
        sharingProvider.getQuest(questId, userProvider.getUserId())
    ) {
        handleQuestError(it.type)
    }.collect { quest ->
        val questFound = quest
            // only quests accepted for the current ids, actions and types are posted
            ?.takeIf { GreenUpQuestMapper.isAcceptedQuest(it, questIds, questActions, questTypes) }
            ?.let { QuestLiveDataUtil.postQuest(it, greenUpQuest) }

        // questFound is null when the emission is null, the quest is rejected, or postQuest yields
        // null.
        if (questFound == null) {
            val message = "questId not found inside quests list: $questId"
            // shared logger instance, created on first use
            val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                // Rechecked under the lock so that only one LogDispatcher is created when callers
                // race.
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logger?.log("CommunityViewModel", message, LogLevel.ERROR)
            errorMessage.clickEventSingle()
        }
    }
}
