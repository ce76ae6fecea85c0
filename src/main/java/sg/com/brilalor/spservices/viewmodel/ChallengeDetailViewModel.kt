/*
 * Backs a quest detail screen: it holds the current GreenUpQuest in LiveData and turns a "proceed"
 * tap into one of several paths. Those paths are sending the user to log in, claiming an
 * outstanding reward, asking the screen to scan a QR code, or completing the quest through
 * GreenUpRepository and then claiming its reward. Most of these paths read the quest from _quest,
 * so postQuest (or loadQuest) must have run first. A QR scan comes back through onScanResult,
 * which completes the quest only while the inherited isRefreshing flag is set. Outcomes reach the
 * screen through the challengeComplete, failure and giftClaimed LiveData.
 */
package sg.com.brilalor.spservices.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.FeatureToggleStore
import app.domain.FirebaseDynamicLinkService
import app.domain.PlantLevelRepository
import app.domain.ShareLinkGenerator
import app.domain.UriResolver
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.databinding.ViewModelFactories.installFactory
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.Label
import app.repository.AppReviewProvider
import app.repository.GreenUpRepository
import app.viewmodel.coroutines.QuestDetailViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import com.google.firebase.perf.FirebasePerformance
import greenup.QuestDetailUseCase
import kotlin.Pair
import app.performance.PerformanceTraces
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.fragment.postInt
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

open class ChallengeDetailViewModel constructor(
    vmInjectionWrapper: ViewModelDependencies,
    private val communityProvider: GreenUpRepository,
    plantViewFactory: PlantViewFactory,
    shareLinkGenerator: ShareLinkGenerator,
    private val userProvider: UserProvider,
    firebaseDynamicLinkService: FirebaseDynamicLinkService,
    appReviewProvider: AppReviewProvider,
    userSettingsManager: FeatureToggleStore,
    val deepLinkHandler: UriResolver,
    stringProvider: StringResolver,
    plantLevelRepository: PlantLevelRepository,
    internal val questDetailUseCase: QuestDetailUseCase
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
     * Read once, when the view model is built, from the app config key
     * "community_config_app_name_prefix".
     */
    val appNamePrefix: String = vmInjectionWrapper.appConfigManager.getConfig().getString("community_config_app_name_prefix")

    private val _quest: MutableLiveData<GreenUpQuest> = MutableLiveData()
    val quest: LiveData<GreenUpQuest> = _quest

    internal val qrScanEvent = MutableLiveData<ConsumableEvent>()
    val qrScanEventLive: LiveData<ConsumableEvent>
        get() = qrScanEvent

    private val errorMutable = MutableLiveData<ContentEvent<String>>()
    val errorMessage: LiveData<ContentEvent<String>>
        get() = errorMutable

    private val _qrGeoScanEvent = MutableLiveData<ConsumableEvent>()
    val qrGeoScanEventLive: LiveData<ConsumableEvent>
        get() = _qrGeoScanEvent

    private val _challengeComplete: MutableLiveData<TextContent> = MutableLiveData()
    val challengeComplete: LiveData<TextContent> = _challengeComplete

    private val _failure: MutableLiveData<TextContent> = MutableLiveData()
    val failure: LiveData<TextContent> = _failure

    private val _giftClaimed = MutableLiveData<ContentEvent<Pair<Int, Gift>>>()
    val giftClaimed: LiveData<ContentEvent<Pair<Int, Gift>>> = _giftClaimed

    fun completeChallengeAndClaim(questId: String, type: String?, lastLocation: Location? = null) {
        onIO {
            // The trace is kept in the shared PerformanceTraces.trace so it can outlive this
            // block; only the error branch below stops and clears it.
            val trace = FirebasePerformance.getInstance().newTrace("greenup_complete_quest_with_reward")
            PerformanceTraces.trace = trace
            trace.start()
            // A location is passed only for QR_GEO scans, and then the coordinates go with the
            // request through getQuestLogs.
            val result = if(lastLocation == null) {
                communityProvider.getQuestLog(questId, type)
            } else {
                communityProvider.getQuestLogs(questId, type, latitude = lastLocation.latitude, longitude = lastLocation.longitude)
            }

            when (result) {
                is ResourceV2.Success -> {
                    // The reward is claimed for the quest held in _quest, not for questId, so both
                    // are expected to be the same quest.
                    claimReward(type)
                }
                is ResourceV2.Error -> {
                    PerformanceTraces.trace?.stop()
                    PerformanceTraces.trace = null
                    // handleError is inherited; only when it returns false is the failure tracked
                    // and shown here.
                    if(!handleError(result.error)) {
                        trackFailureResultEvent(
                            "GreenUP Challenge Details",
                            "challenge_id" to questId,
                            "error_message" to (result.error.message ?: "")
                        )
                        showError(result.error)
                    }
                }
            }
        }
    }

    /**
     * Set from outside and read only by onScanResult, for QR_GEO quests.
     */
    var lastLocation: Location? = null

    open suspend fun claimReward(type: String?) {
        val fetchedQuest = _quest.value
        claimRewardFromQuest(fetchedQuest?.id, questType = type)
    }

    suspend fun claimRewardFromQuest(id: String?, questType: String?) {
        // A null or blank id is only logged, and nothing is posted, so the screen gets no
        // feedback.
        if(id.isNullOrBlank()){
            val error = "Claim reward failed. Id: $id"
            // Lazily creates the shared log dispatcher before logging the failure.
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                // This is checked again under the lock because another thread may have set the
                // instance between the outer read and taking the lock.
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.log("ChallengeDetailViewModel", error, LogLevel.ERROR)
        }else {
            // The inherited claimReward returns a pair whose parts may each be null, and each
            // non-null part is posted on its own. The gift event goes to giftClaimed after
            // isClaiming is set, and the text goes to challengeComplete.
            claimReward(id, questType.orEmpty()).let {
                it.first?.let { claimRewardData ->
                    isClaiming = true
                    _giftClaimed.postValue(claimRewardData)
                }
                it.second?.let { textContent -> _challengeComplete.postValue(textContent) }
            }
        }
    }

    open fun showError(error: ResourceError){

        // Errors are shown through challengeComplete, not failure or errorMessage. Subclasses may
        // override this.
        _challengeComplete.postValue(TextContent(error.message))
    }

    fun loadQuest() {
        // Nothing is refreshed until terms are accepted or while the quest id is null or blank.
        if(!userProvider.hasAcceptedTerms()) return
        quest.value?.id?.takeIf { it.isNotBlank() }?.let { id ->
            onMain {
                // Clearing the cache and passing skipCache = true make the use case fetch fresh
                // details.
                questDetailUseCase.clearCache()
                val getQuestDetailResult = (
                    questDetailUseCase.getQuestDetail(id = id, skipCache = true)
                ).handleErrorAndEmptyBody()
                getQuestDetailResult.collect { result ->
                    _quest.value = result
                }
            }
        }
    }

    open fun onProceedClicked(){
        if(userProvider.hasAcceptedTerms()) {
            proceedCompleteAndClaim()
        } else {
            // Without accepted terms, THEME quests stop silently. Every other type sets isClaiming
            // and opens the login screen.
            if(quest.value?.type=="THEME") {
                return
            } else {
                isClaiming = true
                navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
            }
        }
    }

    fun proceedCompleteAndClaim() {
        val fetchedQuest = _quest.value ?: return
        val id = fetchedQuest.id.takeIf { it.isNullOrBlank().not() } ?: return
        // Outstanding claimables are claimed straight away and completion is skipped. Otherwise
        // only ACTIVE quests go on. A quest with zero claimables that is not ACTIVE does nothing.
        if(fetchedQuest.claimables > 0) {
            onIO {
                claimReward(fetchedQuest.type)
            }
        } else {
            if (fetchedQuest.status == "ACTIVE") {
                // QR and QR_GEO quests are completed later, in onScanResult, after a scan. Other
                // actions complete at once.
                when (fetchedQuest.action) {
                    "QR" -> installFactory(qrScanEvent)
                    "QR_GEO" -> installFactory(_qrGeoScanEvent)
                    else -> {
                        completeChallengeAndClaim(id, fetchedQuest.type)
                    }
                }
            }
        }

    }

    fun postQuest(quest: GreenUpQuest) {
        // This uses setValue, so it must be called on the main thread.
        _quest.value = quest
    }

    fun trackFailureResult() {
        trackFailureResultEvent(
            "GreenUP Challenge Details",
            "challenge_id" to (quest.value?.id ?: "")
        )
    }

    open fun onScanResult(result: String) {
        // The scanned text must equal the quest id. For quest "Q1", a scan of "Q1" posts the
        // complete-challenge label while isRefreshing is false, and clears the flag and completes
        // the quest while it is true. Any other text posts challenge_not_belong.
        if (result == quest.value?.id) {
            if (!isRefreshing) {
                postInt(R.string.quest_label_complete_challenge, _challengeComplete)
            } else {
                isRefreshing = false
                if (quest.value?.action == "QR_GEO") {
                    completeChallengeAndClaim(result, quest.value?.type, lastLocation)
                } else {
                    completeChallengeAndClaim(result, quest.value?.type)
                }
            }
        } else {
            isRefreshing = false
            postInt(R.string.challenge_not_belong, _failure)
        }
    }
}
