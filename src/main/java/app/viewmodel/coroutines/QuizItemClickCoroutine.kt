/*
 * Handles a tap on a quiz answer. After a 200 ms delay it marks the tapped item as checked, but
 * only when it is selected. A selected answer then completes the quiz quest through the community
 * provider, sending errors and empty bodies to QuizFailureHandler and results to
 * CampaignQuizCompletionCollector. An unselected answer posts a false result state.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import app.model2.CustomInfoItemModel
import sg.com.brilalor.spservices.viewmodel.CampaignQuizDetailsViewModel

class QuizItemClickCoroutine(
    private val viewModel: CampaignQuizDetailsViewModel,
    private val selected: Boolean,
    private val quizItem: CustomInfoItemModel,
) {
    suspend fun run() {
        kotlinx.coroutines.delay(200L)
        // If answerItems holds null, the map is skipped and null is assigned back.
        viewModel.answerItems.value = (
            viewModel.answerItems.value?.map { answerItem ->
                answerItem.model.checkImageVisibility = answerItem.model.description == quizItem.description && selected
                answerItem
            }
        )

        if (selected) {
            val questId = viewModel.quizInfo.questId
            val campaignQuizCompletionFlow = viewModel.handleErrorAndEmptyBody(
                viewModel.communityProvider.completeQuest(questId, "QUIZ"),
                QuizFailureHandler(viewModel),
            )
            campaignQuizCompletionFlow.collect(CampaignQuizCompletionCollector(viewModel, quizItem))
        } else {
            viewModel.resultState.postValue(ContentEvent(CampaignQuizDetailsViewModel.buildResultState(viewModel, false)))
        }
    }
}
