/*
 * Click handler, invoked as a plain no-argument function, that tracks the back-button tap under
 * the quiz challenge category with the quest id as challenge_id, then passes snackbarEvent to
 * installFactory.
 */
package app.viewmodel.coroutines

import app.databinding.ViewModelFactories
import sg.com.brilalor.spservices.viewmodel.CampaignQuizDetailsViewModel

class CampaignQuizWrongAnswerBackAction(
    private val viewModel: CampaignQuizDetailsViewModel
) : () -> Unit {

    override fun invoke() {
        val challengeId = viewModel.quizInfo.questId
        viewModel.trackClickEvent(
            "GreenUP Quiz Challenge",
            "Back to Christmas Giveaway Button",
            "challenge_id" to challengeId
        )
        ViewModelFactories.installFactory(viewModel.snackbarEvent)
    }
}
