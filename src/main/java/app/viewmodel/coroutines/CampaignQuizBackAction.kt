/*
 * Runs when the quiz detail back button is pressed. It records a click event tagged with the
 * quiz's quest id, then posts the view model's snackbar event.
 */
package app.viewmodel.coroutines

import app.databinding.ViewModelFactories
import sg.com.brilalor.spservices.viewmodel.CampaignQuizDetailsViewModel

class CampaignQuizBackAction(
    private val viewModel: CampaignQuizDetailsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.trackClickEvent(
            "GreenUP Quiz Challenge",
            "Back to Christmas Giveaway Button",
            "challenge_id" to viewModel.quizInfo.questId
        )
        ViewModelFactories.postEvent(viewModel.snackbarEvent)
    }
}
