package app.viewmodel.coroutines

import app.event.ContentEvent
import app.model2.CustomInfoItemModel
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.api.response.CompleteQuestResponse
import sg.com.brilalor.spservices.viewmodel.CampaignQuizDetailsViewModel

/**
 * The campaign quiz's quest completed on the server with the right answer [quizItem]: the answers
 * take no more taps, the campaign's progress is read again and the result dialog shows it.
 */
internal class CampaignQuizCompletionCollector(
    private val viewModel: CampaignQuizDetailsViewModel,
    private val quizItem: CustomInfoItemModel,
) : FlowCollector<CompleteQuestResponse> {

    override suspend fun emit(value: CompleteQuestResponse) {
        viewModel.answerItems.value = viewModel.answerItems.value?.onEach {
            it.model.isClickable = false
            it.model.checkImageVisibility = it.model == quizItem
        }
        viewModel.loadProgress()
        viewModel.resultState.value = ContentEvent(CampaignQuizDetailsViewModel.buildResultState(viewModel, true))
    }
}
