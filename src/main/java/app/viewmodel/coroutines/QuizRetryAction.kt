/*
 * Invoked as a no-argument callback; records a Try Again click for the quiz challenge, tagged with
 * the quest id.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.CampaignQuizDetailsViewModel

internal class QuizRetryAction(private val model: CampaignQuizDetailsViewModel) : () -> Unit {

    override operator fun invoke() {
        model.quizInfo.questId.let {
            model.trackClickEvent("GreenUP Quiz Challenge", "Try Again Button", "challenge_id" to it)
        }
    }
}
