/*
 * Fetches the current user's theme challenge and turns it into at most one QuestItem, whose click
 * records the title and then acts on the quest state; errors or empty bodies set an empty list.
 */
package app.dashboard

import app.event.ContentEvent
import app.listitems.QuestItem
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexDynamicContentViewModel
import livedata.trigger

suspend fun RenteBexDynamicContentViewModel.fetch() {
    themeChallengeRepository.getThemeChallenge(userProvider.getUserId()).handleErrorAndEmptyBody {
        mutableItems.setValue(emptyList())
    }.collect {
        // A null emission leaves the current items as they are.
        if (it != null) {
            mutableItems.setValue(
                when {
                    // Completion is checked first, so when both cases hold, the click triggers
                    // mutableEvent instead of posting themeData.
                    it.hasCompletedAllQuest -> listOf(
                        QuestItem(it) {
                            trackClick(it.title.orEmpty())
                            mutableEvent.trigger()
                        }
                    )
                    it.quest != null -> listOf(
                        QuestItem(it) {
                            trackClick(it.title.orEmpty())
                            mutableTheme.setValue(ContentEvent(it.themeData))
                        }
                    )
                    else -> emptyList()
                }
            )
        }
    }
}
