/*
 * Collects quests from the challenge repository and keeps only those that GreenUpQuestMapper
 * accepts against every known quest id, quest action and quest type. It turns them into numbered
 * list items and writes them to challenges. Each emission replaces the previous list, and tapping
 * an item runs a quest selection action.
 */
package app.viewmodel.coroutines

import app.community.toQuestItem
import app.greenup.GreenUpQuestMapper
import app.ui.items.ListItemUi
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.QuestAction
import sg.com.brilalor.spservices.model.community.QuestId
import sg.com.brilalor.spservices.model.community.QuestType
import sg.com.brilalor.spservices.viewmodel.MoreGreenChallengeViewModel

internal suspend fun MoreGreenChallengeViewModel.fetchMoreGreenChallenges() {
    // The flag is true only when maintenanceStatus is non-null and non-empty.
    challengeRepository.observeQuests(maintenanceStatus.isNullOrEmpty().not())
        .handleErrorAndEmptyBody { }
        .collect { quests: List<GreenUpQuest> ->
            val acceptedCategoryIds = QuestId.getAll()
            val acceptedQuestActions = QuestAction.all
            val acceptedTemplates = QuestType.all.toMutableList()
            // Numbering uses the index after filtering, so the third accepted quest gets 3 in its
            // subtitle even if rejected quests came before it.
            challenges.value = quests
                .filter { quest ->
                    GreenUpQuestMapper.isAcceptedQuest(
                        quest,
                        acceptedCategoryIds,
                        acceptedQuestActions,
                        acceptedTemplates
                    )
                }
                .mapIndexed { index, quest ->
                    ListItemUi(
                        0,
                        quest.toQuestItem(
                            assetUrlBuilder,
                            stringProvider.getStringFormatted(R.string.personal_challenges_single_quest_subtitle, index + 1)
                        )
                    ) {
                        // The click handler builds a QuestSelectAction for this view model and the
                        // tapped quest, then invokes it immediately.
                        QuestSelectAction(this, quest)()
                    }
                }
        }
}
