package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.FeatureToggleStore
import app.domain.FirebaseDynamicLinkService
import app.domain.PlantLevelRepository
import app.domain.ShareLinkGenerator
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.model.Label
import app.repository.AppReviewProvider
import app.repository.GreenUpRepository
import app.repository.NotificationSettingsRepository
import app.viewmodel.coroutines.EbillSwitch
import app.viewmodel.coroutines.QuestDetailViewModel
import app.viewmodel.coroutines.SubscribeMailingListCoroutine
import app.viewmodel.coroutines.ViewModelDependencies
import greenup.QuestDetailUseCase
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * The details of an ACTIVITY quest (switch to e-bills, link utilities, subscribe ...): the quest as
 * the server has it now, claiming its leaves, and what each activity does on its call to action.
 */
open class ActivityDetailViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val greenUpRepository: GreenUpRepository,
    plantViewFactory: PlantViewFactory,
    private val userProvider: UserProvider,
    val notificationProvider: NotificationSettingsRepository,
    userSettingsManager: FeatureToggleStore,
    challengeManager: ShareLinkGenerator,
    firebaseDynamicLinkService: FirebaseDynamicLinkService,
    appReviewProvider: AppReviewProvider,
    stringProvider: StringResolver,
    plantLevelRepository: PlantLevelRepository,
    private val questDetailUseCase: QuestDetailUseCase
) : QuestDetailViewModel(
    vmInjectionWrapper,
    greenUpRepository,
    plantViewFactory,
    challengeManager,
    firebaseDynamicLinkService,
    appReviewProvider,
    userProvider,
    userSettingsManager,
    stringProvider,
    plantLevelRepository
) {

    /** The quest on screen; the fragment sets it from its arguments and from each update. */
    var quest: GreenUpQuest = GreenUpQuest()

    /** Set when a claim or the call to action was asked for, also while the user is sent to log in. */
    var pendingClaim = false
    var isCtaClicked = false
    /** Set when the call to action leaves for another screen (log in, link an account). */
    var pendingNavigation = false
    private var loginRequested = false

    val communityAppName: String =
        vmInjectionWrapper.appConfigManager.preferences.readString("community_config_app_name_prefix")

    private val mutableQuestUpdates = MutableLiveData<ContentEvent<GreenUpQuest>>()
    val questUpdates: LiveData<ContentEvent<GreenUpQuest>> = mutableQuestUpdates

    private val mutableClaimResult = MutableLiveData<ContentEvent<Pair<Int, Gift>>>()
    val claimResult: LiveData<ContentEvent<Pair<Int, Gift>>> = mutableClaimResult

    private val mutableClaimFailure = MutableLiveData<TextContent>()
    val claimFailure: LiveData<TextContent> = mutableClaimFailure

    /** Asks the screen to run its call to action, once the user is back from logging in for it. */
    private val mutableQuestState = MutableLiveData<ConsumableEvent>()
    val questState: LiveData<ConsumableEvent> = mutableQuestState

    /** The activity is done on the server: its leaves may be claimed (e-bill switch). */
    val claimAlert = MutableLiveData<ConsumableEvent>()
    val rewardMessage = MutableLiveData<TextContent>()

    /** The link-utilities activity is done on the server: its leaves may be claimed. */
    val hasClaimedReward = MutableLiveData<ConsumableEvent>()

    /** The mailing-list activity: the subscription was saved (its leaves may be claimed), or why not. */
    val errorEvent = MutableLiveData<ConsumableEvent>()
    val infoMessage = MutableLiveData<TextContent>()

    /** Loads the quest afresh; after a log-in for a pending call to action, runs it. */
    fun fetchActivityQuestDetails(questId: String) {
        onMain(false) {
            questDetailUseCase.getQuestDetail(questId, skipCache = true)
                .handleErrorAndEmptyBody()
                .collect { mutableQuestUpdates.value = ContentEvent(it) }
            if (loginRequested && isLoggedIn()) {
                loginRequested = false
                if (pendingClaim) {
                    pendingClaim = false
                    mutableQuestState.value = ConsumableEvent()
                }
            }
        }
    }

    fun refreshQuest() = fetchActivityQuestDetails(quest.id)

    /** Claims the leaves of [questId]; the result (leaves and gift) or the failure text is posted. */
    fun claimActivityReward(questId: String, type: String?) {
        onIO {
            val (claimed, failure) = claimReward(questId, type.orEmpty())
            claimed?.let { mutableClaimResult.postValue(it) }
            failure?.let { mutableClaimFailure.postValue(it) }
        }
    }

    fun navigateToLogin() {
        loginRequested = true
        navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
    }

    /** A user is signed in. */
    fun isLoggedIn2() = userProvider.isLoggedIn()

    /** The user has a utilities account (uportal scope). */
    fun hasUportalScope2() = userProvider.observeUser().value?.scope?.contains("me:uportal") == true

    /** The activity is already done: its leaves wait to be claimed or were claimed. */
    fun isEligible() = quest.claimables > 0 || quest.status != "ACTIVE"

    fun onEbillSwitchClicked() {
        onIO { EbillSwitch(this@ActivityDetailViewModel)() }
    }

    /** Turns the marketing e-mails and pushes on, asking the server to complete the quest. */
    suspend fun subscribeMailingList() = SubscribeMailingListCoroutine(this).run()
}
