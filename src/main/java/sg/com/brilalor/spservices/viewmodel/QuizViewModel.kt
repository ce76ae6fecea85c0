/*
 * Handles a quiz quest's answer flow: it records an answer on the loaded Quiz and turns reward or
 * error outcomes into LiveData. handlePreviousAnswer claims the reward for a quiz and question
 * through the superclass, posts any gift to rewardResult, then records the answer through
 * submitAnswer. An error instead shows the generic dialog through showQuizError, which maps a
 * message to four resource ids on answerResult. Every write here uses postValue, so these methods
 * may run from a background coroutine.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.analytics.TextContent
import app.analytics.Quadruple
import app.domain.FeatureToggleStore
import app.domain.FirebaseDynamicLinkService
import app.domain.PlantLevelRepository
import app.domain.ShareLinkGenerator
import app.event.ContentEvent
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.repository.AppReviewProvider
import app.repository.GreenUpRepository
import app.viewmodel.coroutines.QuestDetailViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.Quiz
import sg.com.brilalor.spservices.model.co2.Question
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.repository.UserProvider

class QuizViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    internal val communityProvider: GreenUpRepository,
    plantViewFactory: PlantViewFactory,
    shareLinkGenerator: ShareLinkGenerator,
    firebaseDynamicLinkService: FirebaseDynamicLinkService,
    appReviewProvider: AppReviewProvider,
    userProvider: UserProvider,
    userSettingsManager: FeatureToggleStore,
    stringProvider: StringResolver,
    plantLevelRepository: PlantLevelRepository
) : QuestDetailViewModel(
    vmInjectionWrapper,
    communityProvider,
    plantViewFactory,
    shareLinkGenerator,
    firebaseDynamicLinkService,
    appReviewProvider,
    userProvider,
    userSettingsManager,
    stringProvider,
    plantLevelRepository
) {

    /**
     * The four ints are resource ids: a title string, a message string, a drawable (0 in the two
     * error cases) and a button string.
     */
    private val mutableAnswerResult = MutableLiveData<ContentEvent<Quadruple<Int, Int, Int, Int>>>()
    val answerResult: LiveData<ContentEvent<Quadruple<Int, Int, Int, Int>>> = mutableAnswerResult

    val navigation: LiveData<TextContent> = MutableLiveData()

    /**
     * Must be assigned before submitAnswer does anything; until then submitAnswer returns without
     * effect.
     */
    lateinit var quiz: Quiz
    var quizId: String? = null
    var questionId: String? = null
    var selectedAnswerId: String? = null
    var questionText: String? = null
    internal val mutableQuestions = MutableLiveData<List<Question>>()
    /**
     * Carries the full question list together with the answer id just recorded.
     */
    internal val mutableQuestionsWithId = MutableLiveData<Pair<List<Question>, String>>()


    private val mutableRewardResult = MutableLiveData<ContentEvent<Pair<Int, Gift>>>()
    val rewardResult: LiveData<ContentEvent<Pair<Int, Gift>>> = mutableRewardResult

    private val mutableSubmitEnabled = MutableLiveData<Boolean>()
    val submitEnabled:LiveData<Boolean> = mutableSubmitEnabled

    /**
     * A reward and an error can both be present. In that case the gift is posted, the answer
     * recorded and the error dialog shown as well.
     */
    internal suspend fun handlePreviousAnswer(quizId: String, questionId: String) {
        val (rewardEvent, error) = claimReward(quizId, questionId)
        if (rewardEvent != null) {
            mutableRewardResult.postValue(rewardEvent)
            // shared dispatcher, created on first use
            val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logger?.log("QuizViewModel", "setPreviousAnswer disable submit answer", LogLevel.ERROR)
            // Runs only after a reward was returned.
            submitAnswer()
        }
        if (error != null) {
            // The empty message matches neither known key, so this always shows the
            // connection-error content.
            showQuizError("")
        }
    }

    /**
     * Only two messages are recognised; null or any other text, e.g. "quiz_answer_not_found",
     * gives the connection-error content.
     */
    fun showQuizError(message: String?) {
        if (message == "quest_max_attempts") {
            mutableAnswerResult.postValue(
                ContentEvent(
                    Quadruple(
                        R.string.error_unexpected,
                        R.string.quest_max_attempts,
                        0,
                        R.string.got_it
                    )
                )
            )
            // Returns early so the incorrect-answer check below is never reached for this message.
            return
        }
        message.takeIf { it == "quiz_answer_incorrect" }?.let {
            mutableAnswerResult.postValue(
                ContentEvent(
                    Quadruple(
                        R.string.quiz_incorrect_answer_title,
                        R.string.quiz_incorrect_answer_message,
                        R.drawable.ic_fail_add_card,
                        R.string.quest_try_again
                    )
                )
            )
        } ?: run {
            mutableAnswerResult.postValue(
                ContentEvent(
                    Quadruple(
                        R.string.error_unexpected,
                        R.string.community_error_connection_message,
                        0,
                        R.string.got_it
                    )
                )
            )
        }
    }

    fun submitAnswer() {
        // isInitialized guards the lateinit property, which would throw if read while unset.
        if (!this::quiz.isInitialized) {
            return
        }

        // Only the first question is updated. An empty question list, or no option whose id equals
        // the question's id, makes a [0] lookup throw.
        quiz.getAllQuestions()[0].apply {
            val filteredLst = this.answerOption.filter { it.id == this.id }
            val id = filteredLst[0].id
            quiz.updateAnswer(this, id)
            // The labelled this is needed because a bare this inside apply is the Question.
            this@QuizViewModel.mutableQuestionsWithId.postValue(quiz.getAllQuestions() to id)
        }
    }
}
