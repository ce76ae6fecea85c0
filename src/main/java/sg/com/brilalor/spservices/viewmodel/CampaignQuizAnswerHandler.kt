/*
 * Handles a tap on a quiz answer row. Rows that aren't clickable do nothing. If the user has
 * accepted the terms, it tracks the click, checks the tapped text against the value of the option
 * whose id is answerId, and runs QuizItemClickCoroutine on the main thread with that result.
 * Otherwise it passes navigationEvent to ViewModelFactories.installFactory.
 */
package sg.com.brilalor.spservices.viewmodel

import app.viewmodel.coroutines.QuizItemClickCoroutine
import app.databinding.ViewModelFactories
import app.model2.CustomInfoItemModel

class CampaignQuizAnswerHandler(private val viewModel: CampaignQuizDetailsViewModel) :
        (CustomInfoItemModel) -> Unit {

    override fun invoke(model: CustomInfoItemModel) {
        viewModel.apply {
            if (model.isClickable) {
                if (userProvider.hasAcceptedTerms()) {
                    trackClickEvent("GreenUP Quiz Challenge", model.description.orEmpty(), "challenge_id" to quizInfo.questId)
                    // firstOrNull gives a null choice when no option has answerId. A null quiz gives a null choice.
                    val choiceValue = quiz?.answerOptions?.firstOrNull { it.id == quiz?.answerId }?.value
                    val isCorrect = choiceValue == model.description
                    onMain(true) {
                        QuizItemClickCoroutine(viewModel, isCorrect, model).run()
                    }
                } else {
                    ViewModelFactories.installFactory(navigationEvent)
                }
            }
        }
    }

}
