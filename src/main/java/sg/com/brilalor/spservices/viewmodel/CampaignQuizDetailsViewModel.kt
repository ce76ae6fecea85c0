package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.databinding.ViewModelFactories
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.model2.CustomInfoItemModel
import app.quiz.QuizChallengeDialogModel
import app.repository.GreenUpRepository
import app.ui.items.CardUiState
import app.viewmodel.coroutines.CampaignQuizBackAction
import app.viewmodel.coroutines.CampaignQuizWrongAnswerBackAction
import app.viewmodel.coroutines.QuizRetryAction
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.flow.firstOrNull
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.GreenUpApi
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.model.campaign.CampaignQuizDetail
import sg.com.brilalor.spservices.model.community.GreenieUpQuiz
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.widget.models.greenup.GreenUpCampaignModel
import theme.applyDefaultTheme

/**
 * A GreenUP campaign's quiz (CampaignQuizDetailsFragment): the campaign's header and the quiz's
 * question and answers from the server. The answer is checked against the quiz's answer id; a
 * right one completes the quiz's quest ([quizInfo] questId), which counts in the campaign.
 */
class CampaignQuizDetailsViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val communityProvider: GreenUpRepository,
    val userProvider: UserProvider,
    private val campaignUseCase: GreenUpApi,
    private val stringProvider: StringResolver,
    private val assetUrlBuilder: AssetUrlBuilder
) : BaseViewModel(vmInjectionWrapper) {

    val appConfigManager = vmInjectionWrapper.appConfigManager
    val appNamePrefix: String = appConfigManager.getConfig().getString("community_config_app_name_prefix")

    /** The campaign, quest and quiz that the screen was opened for. */
    var quizInfo = CampaignQuizDetail()
    var quiz: GreenieUpQuiz? = null
    /** The campaign with the user's progress in it (challenges completed of total). */
    var campaignModel: GreenUpCampaignModel? = null

    /** The quiz's answers, one card each. */
    @JvmField val answerItems = MutableLiveData<List<CardUiState>>()
    /** The header picture's URL, the question and the campaign's text. */
    val headerState = MutableLiveData<ContentEvent<Triple<String?, String, String>>>()
    /** Asks for the quiz again (Try again). */
    val loading = MutableLiveData<ConsumableEvent>()
    val resultState = MutableLiveData<ContentEvent<QuizChallengeDialogModel>>()
    /** Back to the campaign: closes the quiz. */
    val snackbarEvent = MutableLiveData<ConsumableEvent>()
    /** Shares the campaign. */
    val errorEvent = MutableLiveData<ConsumableEvent>()
    /** Sends the user to the login screen. */
    val navigationEvent = MutableLiveData<ConsumableEvent>()

    /** Reads the campaign, the user's progress in it and the quiz; a campaign the server does not list is an error. */
    fun fetchQuiz() {
        onMain {
            val static = campaignUseCase.getCampaigns().handleErrorAndEmptyBody().firstOrNull() ?: return@onMain
            val campaign = static.campaigns?.firstOrNull { it.id == quizInfo.campaignId }
                ?: return@onMain _generalError.applyDefaultTheme()
            val quiz = communityProvider.getGreenieUpQuizFlow(quizInfo.quizId).handleErrorAndEmptyBody().firstOrNull()
                ?: return@onMain
            campaignModel = GreenUpCampaignModel(
                id = campaign.id.orEmpty(),
                name = campaign.title.orEmpty(),
                tncUrl = campaign.campaignUrl.orEmpty(),
                headerImageUrl = campaign.statusAssetId?.let { assetUrlBuilder.getAssetUrl(it) }.orEmpty()
            )
            loadProgress()
            this@CampaignQuizDetailsViewModel.quiz = quiz
            headerState.value = ContentEvent(Triple(
                campaignModel?.headerImageUrl?.takeIf { it.isNotBlank() }, quiz.question, campaign.subtitle.orEmpty()
            ))
            val onAnswer = CampaignQuizAnswerHandler(this@CampaignQuizDetailsViewModel)
            answerItems.value = quiz.answerOptions.map { option ->
                CardUiState(
                    CustomInfoItemModel(
                        description = option.value,
                        imageVisibility = false,
                        titleVisibility = false,
                        descriptionVisibility = true,
                        checkImageVisibility = false,
                        checkImageResource = R.drawable.ic_radio_checked,
                        overlayVisibility = false,
                        isClickable = true
                    ),
                    onAnswer
                )
            }
        }
    }

    /** The user's progress in the campaign, for a signed-in user. */
    suspend fun loadProgress() {
        if (!isLoggedIn()) return
        val stats = campaignUseCase.getCampaignStats(quizInfo.campaignId).handleErrorAndEmptyBody().firstOrNull()
        campaignModel?.let {
            it.completedChallenge = stats?.completed ?: 0
            it.total = stats?.total ?: 0
        }
    }

    companion object {
        /** The result dialog: a right answer shows the campaign's progress, a wrong one offers another try. */
        fun buildResultState(viewModel: CampaignQuizDetailsViewModel, isCorrect: Boolean): QuizChallengeDialogModel {
            val strings = viewModel.stringProvider
            val campaign = viewModel.campaignModel
            return if (isCorrect) {
                QuizChallengeDialogModel(
                    image = R.drawable.profile_quiz_result_bg,
                    title = strings.getString(R.string.campaign_quiz_correct_title),
                    description = strings.getString(R.string.campaign_quiz_correct_description),
                    positiveCTA = strings.getString(R.string.campaign_quiz_back),
                    currentProgress = campaign?.completedChallenge ?: 0,
                    totalProgress = campaign?.total ?: 0,
                    progressVisibility = (campaign?.total ?: 0) > 0,
                    shouldBoldProgress = true,
                    positiveAction = CampaignQuizBackAction(viewModel),
                    negativeCTA = strings.getString(R.string.campaign_quiz_share),
                    negativeAction = { ViewModelFactories.installFactory(viewModel.errorEvent) }
                )
            } else {
                QuizChallengeDialogModel(
                    image = R.drawable.ic_elec_sad,
                    title = strings.getString(R.string.campaign_quiz_wrong_title),
                    description = strings.getString(R.string.campaign_quiz_wrong_description),
                    positiveCTA = strings.getString(R.string.campaign_quiz_try_again),
                    progressVisibility = false,
                    positiveAction = {
                        QuizRetryAction(viewModel).invoke()
                        ViewModelFactories.installFactory(viewModel.loading)
                    },
                    negativeCTA = strings.getString(R.string.campaign_quiz_back),
                    negativeAction = CampaignQuizWrongAnswerBackAction(viewModel)
                )
            }
        }
    }
}
