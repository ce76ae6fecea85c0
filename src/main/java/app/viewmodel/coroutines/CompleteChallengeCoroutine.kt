/*
 * Asks the community repository for the quest log of the rename landing quest in its unlock state
 * and reports the result through the view model. Success with data tells the completion listener
 * the challenge is done. An error goes first to the view model's own handleError, and only an
 * error it does not handle reaches the local handler.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.error.ErrorEvents
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.AppRenameViewModel

internal class CompleteChallengeCoroutine(
    private val viewModel: AppRenameViewModel,
) {

    suspend fun run() {
        val renameLandingQuest = viewModel.communityRepository.getQuestLog(
            "APP-RENAME-LANDING",
            "UNLOCK",
        )

        // Errors not handled by the view model need no extra handling here
        val errorHandler: ((ResourceError) -> Unit)? = { }

        // A success whose data is null still counts as a failure, so the general error is posted
        // instead of nothing happening.
        when (renameLandingQuest) {
            is ResourceV2.Success -> renameLandingQuest.data?.let {
                viewModel.completionListener.onChallengeCompleted()
            } ?: ErrorEvents.post(viewModel._generalError)
            is ResourceV2.Error -> {
                if (!viewModel.handleError(renameLandingQuest.error)) {
                    errorHandler?.invoke(renameLandingQuest.error)
                        ?: run { viewModel._generalError.value = TextContent(renameLandingQuest.error.message) }
                }
            }
        }

    }
}
