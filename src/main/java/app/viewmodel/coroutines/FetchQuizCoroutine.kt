/*
 * Collects the quiz flow for an id. Each emission that has questions replaces the view model's
 * quiz, then submits an answer when questionText is COMPLETED or posts the questions otherwise. A
 * missing or empty quiz is logged as an error.
 */
package app.viewmodel.coroutines

import app.logging.LogLevel
import app.logging.LogDispatcher
import sg.com.brilalor.spservices.domain.QuizImpl
import sg.com.brilalor.spservices.model.community.toQuiz
import sg.com.brilalor.spservices.viewmodel.QuizViewModel

suspend fun QuizViewModel.fetchQuizData(
    quizId: String
) {
    // Errors from the flow are shown through showQuizError with their message.
    communityProvider.getGreenieUpQuizFlow(quizId).handleErrorAndEmptyBody(
    ) {
        showQuizError(it.message)
    }.collect {
        it?.toQuiz()?.takeIf { quiz ->
            !quiz.getAllQuestions().isNullOrEmpty()
        }?.let { quiz ->
            val newQuiz = QuizImpl(quiz.getAllQuestions())
            // quiz is set and the status (questionText) is checked under the view model's lock, so both happen
            // as one step.
            synchronized(this@fetchQuizData) {
                this@fetchQuizData.quiz = newQuiz
                if (questionText == "COMPLETED") {
                    submitAnswer()
                } else {
                    mutableQuestions.postValue(newQuiz.getAllQuestions())
                }
            }
            // This returns from the current emission only, skipping the log, and collection
            // continues.
            return@collect
        }
        // shared logger instance, created on first use
        val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
            // Checked again inside the lock so that concurrent callers create at most one
            // LogDispatcher.
            if (LogDispatcher.instance == null) {
                LogDispatcher.instance = LogDispatcher()
            }
            LogDispatcher.instance
        }
        logger?.log("QuizViewModel", "Quiz question not available", LogLevel.ERROR)
    }
}
