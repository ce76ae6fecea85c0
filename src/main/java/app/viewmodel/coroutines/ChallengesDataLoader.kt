/*
 * Loads challenge categories and quests from the view model's repository, picks which category
 * page to open, and writes the results back into the view model. Each emission that gets past
 * handleErrorAndEmptyBody posts the categories, keeps only quests accepted against every enabled
 * quest id, action and type, and then refreshes the items for the chosen page.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import app.greenup.GreenUpQuestMapper

import sg.com.brilalor.spservices.model.community.QuestAction
import sg.com.brilalor.spservices.model.community.QuestId
import sg.com.brilalor.spservices.model.community.QuestType
import sg.com.brilalor.spservices.viewmodel.MoreGreenChallengeViewModelV2

internal class ChallengesDataLoader(
    private val viewModel: MoreGreenChallengeViewModelV2,
    private val categoryId: Int?
) {

    // handleErrorAndEmptyBody is an extension declared inside the view model, so it needs the view model in scope
    suspend fun load() = with(viewModel) {
        // The maintenance flag passed in is true whenever maintenanceStatus is neither null nor
        // empty.
        viewModel.challengeRepository
            .observeQuestsWithCategories(!viewModel.maintenanceStatus.isNullOrEmpty())
            .handleErrorAndEmptyBody()
            .collect { (categories, quests) ->
                // Falls back to the current page when no category matches the requested id
                val pageIndex: Int = categoryId?.let { startCategoryId ->
                    categories.indexOfFirst { category -> category.id == startCategoryId }
                        .takeIf { index -> index != -1 }
                } ?: viewModel.selectedFilterIndex

                viewModel.merchantCategories.postValue(ContentEvent(categories))
                val enabledQuestIds = QuestId.getAll()
                val enabledQuestActions = QuestAction.all
                val enabledQuestTypes = QuestType.all.toList()
                // A null quest list becomes an empty one, and challenges is assigned before
                // updateChallengeItems so the refresh works on the filtered list.
                viewModel.challenges = (quests ?: emptyList()).filter { quest ->
                    GreenUpQuestMapper.isAcceptedQuest(
                        quest,
                        enabledQuestIds,
                        enabledQuestActions,
                        enabledQuestTypes
                    )
                }
                viewModel.updateChallengeItems(pageIndex)
            }
    }
}
