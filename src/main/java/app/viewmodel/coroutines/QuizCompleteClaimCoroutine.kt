package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.QuizViewModel

internal suspend fun QuizViewModel.completeAndClaim(quizAnswer: String) {
    // Errors not consumed by handleError show the quiz error. Success passes quizId and
    // selectedAnswerId to handlePreviousAnswer.
    when (val result = communityProvider.submitGreenUpAction(questionId, quizId, quizAnswer)) {
        is ResourceV2.Error -> {
            if (!handleError(result.error)) {
                showQuizError(result.error.underlyingError)
            }
        }
        is ResourceV2.Success -> {
            handlePreviousAnswer(quizId.orEmpty(), selectedAnswerId.orEmpty())
        }
    }
}
