/*
 * Fetches quest details for the current user and questType, then publishes the quest if the mapper
 * accepts it against the known ids, actions and types, or else logs an error and calls
 * applyDefaultTheme on errorMessage.
 */
package app.viewmodel.coroutines

import app.greenup.GreenUpQuestMapper
import theme.applyDefaultTheme
import app.injection.QuestLiveDataUtil
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.viewmodel.CommunityViewModel

internal suspend fun CommunityViewModel.questDetailsCoroutine(questType: String?) {
    return handleErrorAndEmptyBody(sharingProvider.fetchQuestDetails(questType, userProvider.getUserId())) {
            handleQuestError(it.type)
        }
        .collect { quest: GreenUpQuest ->
            if (GreenUpQuestMapper.isAcceptedQuest(quest, questIds, questActions, questTypes)) {
                QuestLiveDataUtil.postQuest(quest, greenUpQuest)
            } else {
                val message = "questType not found inside quests list ${quest.id}"
                // Lazily creates the shared dispatcher with double-checked locking
                val dispatcher = LogDispatcher.instance ?: run {
                    synchronized(LogDispatcher::class.java) {
                        // Checked again inside the lock so that two threads which both saw null
                        // create only one dispatcher.
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                    }
                    // Read again after the lock, because another thread may have set it.
                    LogDispatcher.instance
                }
                // Called with ?. because instance has a nullable type.
                dispatcher?.log("CommunityViewModel", message, LogLevel.ERROR)
                errorMessage.applyDefaultTheme()
            }
        }
}
