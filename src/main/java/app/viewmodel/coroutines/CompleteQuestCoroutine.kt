/*
 * Runs the completion request for the quest shown in a MiniGameDetailViewModel and times it with a
 * performance trace kept in PerformanceTraces. A success that carries data stops and clears the
 * trace, records a success event, marks the quest completed and opens the game web view. An error
 * that the view model does not handle goes to CompleteQuestFailureLambda, which also ends the
 * trace and opens the web view.
 */
package app.viewmodel.coroutines

import theme.applyDefaultTheme
import app.performance.PerformanceTraces
import kotlin.Pair
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.MiniGameDetailViewModel

class CompleteQuestCoroutine(private val viewModel2: MiniGameDetailViewModel) {
    suspend fun run() {
        val viewModel = viewModel2
        PerformanceTraces.completeQuestTrace = rh.c_2.a().b("greenup_complete_quest")
        PerformanceTraces.completeQuestTrace?.start()

        // Returns without making a request when the quest detail or its id is null.
        val gameId = viewModel.questDetail.d()?.id ?: return
        val completeResult = viewModel.questRepository.getQuestLog(gameId, "ACTIVITY")
        val failureHandler = CompleteQuestFailureLambda(viewModel, gameId)

        when (completeResult) {
            is ResourceV2.Success -> {
                if (completeResult.data != null) {
                    PerformanceTraces.completeQuestTrace?.stop()
                    PerformanceTraces.completeQuestTrace = null
                    viewModel.trackSuccessResultEvent("GreenUP Challenge Details", Pair("challenge_id", gameId))
                    viewModel.isQuestCompleted = true
                    viewModel.openGameWebView()
                } else {
                    viewModel._generalError.applyDefaultTheme()
                }
            }
            is ResourceV2.Error -> {
                // The failure handler runs only when handleError returns false.
                if (!viewModel.handleError(completeResult.error)) {
                    failureHandler(completeResult.error)
                }
            }
        }
    }
}
