/*
 * Handles a failed quest completion: stops and clears the shared completion trace, records a
 * failure event with the quest id and error message, and still opens the game web view.
 */
package app.viewmodel.coroutines

import app.performance.PerformanceTraces
import kotlin.Pair
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.MiniGameDetailViewModel

class CompleteQuestFailureLambda(
    private val viewModel: MiniGameDetailViewModel,
    private val questId: String,
) : Function1<ResourceError, Unit> {
    override fun invoke(error: ResourceError) {
        PerformanceTraces.completeQuestTrace?.stop()
        PerformanceTraces.completeQuestTrace = null
        // A null error message is sent as an empty string.
        viewModel.trackFailureResultEvent("GreenUP Challenge Details", Pair("challenge_id", questId), Pair("error_message", error.message ?: ""))
        viewModel.openGameWebView()
    }
}
