/*
 * Backs the main tabbed screen. It holds the selected tab, the signed-in user, an
 * unread-notifications flag and one-shot events for landing pages, referral points and errors, all
 * as LiveData for the UI. Two forever-observers are attached in init and removed in onCleared, and
 * they turn user and premise changes into premise-repository work run through onIO. Mediator
 * sources set up in init map notification, email-verification and user-update results onto the
 * unread flag and the two landing events. Tab selection, landing checks and ad-visibility
 * recording run only when the screen calls them.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.TextContent
import app.analytics.currentTimeMillisUtc
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.domain.AdVisibilityChecker
import app.domain.FeatureToggleStore
import app.domain.PremiseRepository
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.model2.LandingEventModel
import app.model2.LandingPage
import app.repository.NotificationRepository
import app.repository.PlacementRepository
import app.repository.UserAccessHelper
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.LiveDataHelper
import greenup.QuestDetailUseCase
import segmentation.SegmentationRepository
import java.util.Calendar
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class MainViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val userProvider: UserProvider,
    notificationRepository: NotificationRepository,
    private val questDetailUseCase: QuestDetailUseCase,
    private val premiseRepository: PremiseRepository,
    private val userAccessHelper: UserAccessHelper,
    private val userSettingsManager: FeatureToggleStore,
    private val utilitiesProvider: UtilitiesProvider,
    private val adVisibilityChecker: AdVisibilityChecker,
    private val placementProvider: PlacementRepository,
    private val remoteConfig: FirebaseRemoteConfig,
    private val segmentationRepository: SegmentationRepository,
    private val featureToggleManager: FeatureToggleManager
) : BaseViewModel(vmInjectionWrapper) {
    /**
     * Current tab as last set by the screen; selectTab only reads it and never writes it.
     */
    val tabIndex: MutableLiveData<Int> = MutableLiveData()
    val tabIndexLiveData: LiveData<Int>
        get() = tabIndex
    /**
     * One-shot request to move to a tab id, set by selectTab.
     */
    val tabChangeEvent: MutableLiveData<ContentEvent<Int>> = MutableLiveData()
    val tabChangeEventLiveData: LiveData<ContentEvent<Int>>
        get() = tabChangeEvent
    val user: MediatorLiveData<User> = MediatorLiveData()
    val userLiveData: LiveData<User>
        get() = user
    val hasUnread: MediatorLiveData<Boolean> = MediatorLiveData()
    val hasUnreadLiveData: LiveData<Boolean>
        get() = hasUnread

    /**
     * Receives an empty value each time a pending email-verification result succeeds.
     */
    val landingSyncEvent = MediatorLiveData<ConsumableEvent>()
    val landingSyncEventLiveData: LiveData<ConsumableEvent>
        get() = landingSyncEvent
    /**
     * Verification errors that handleError did not deal with.
     */
    val errorMessage = MutableLiveData<TextContent>()
    val errorMessageLiveData: LiveData<TextContent>
        get() = errorMessage
    /**
     * Receives an empty value each time a pending user-update result succeeds.
     */
    val clearLandingEvent = MediatorLiveData<ConsumableEvent>()
    val clearLandingEventLiveData: LiveData<ConsumableEvent>
        get() = clearLandingEvent
    val actionEvent = MutableLiveData<ContentEvent<Int>>()
    val actionEventLiveData: LiveData<ContentEvent<Int>>
        get() = actionEvent
    /**
     * Landing events from updateMeters whose shouldShow is true.
     */
    val landingPageEvent = MutableLiveData<ContentEvent<LandingEventModel>>()
    val landingPageEventLiveData: LiveData<ContentEvent<LandingEventModel>>
        get() = landingPageEvent
    val creativeContentEvent = MutableLiveData<ContentEvent<CreativeContent>>()
    val creativeContentEventLiveData: LiveData<ContentEvent<CreativeContent>>
            get() = creativeContentEvent

    /** The store of the signed-in user (screens over the tabs ask it whether someone is logged in). */
    val userRepository: UserProvider
        get() = userProvider

    /** The points of the refer-a-friend quest once a referral completed. */
    val referralCompleteEvent = MutableLiveData<ContentEvent<Int>>()

    private var adIds: List<Long> = emptyList()

    // Syncs the landing state when a user is present, clears it otherwise
    private val userObserver = Observer<User?> { user ->
        if (user != null) {
            onIO { syncLandingStateCoroutine() }
        } else {
            onIO { clearLandingStateCoroutine() }
        }
    }

    /**
     * Every premise emission, null included, goes to syncPremiseDataCoroutine, which decides
     * whether data or null is saved.
     */
    private val premiseObserver = Observer<Resource<PremiseResponseModel>?> { state ->
        onIO { syncPremiseDataCoroutine(state) }
    }

    init {
        attachRepositories(userProvider, utilitiesProvider, notificationRepository)
        // Forever-observers have no lifecycle owner, so onCleared must remove both of them, or the
        // providers keep this view model referenced.
        userProvider.observeUser().observeForever(userObserver)
        utilitiesProvider.observePremise().observeForever(premiseObserver)
        hasUnread.addSource(notificationRepository.notifications, { // Broadcast unread dot status
            // Only pending results update the dot; any other emission keeps the last value.
            if (it != null && it.isPending) {
                // Counts non-null notifications whose read flag is not true. Elvis binds tighter
                // than >, so a missing list gives 0 > 0, which is false. For example, flags true,
                // false and null give 2 unread, so the value is true.
                hasUnread.value = it.peekData()?.filterNotNull()?.filter { (_, _, _, _, read) -> read != true }?.size ?: 0 > 0
            }
        })
        landingSyncEvent.addSource(userProvider.observeEmailVerification(), { state ->
            if (state != null && state.isPending) {
                // The result is consumed before the empty event is posted, so a later delivery of
                // it is not treated as pending again.
                if (state.isSuccess) {
                    state.consume()
                    LiveDataHelper.postEmptyValue(landingSyncEvent)
                } else if (state.isError) {
                    // handleError gets the first chance; only when it returns false is the raw
                    // message shown.
                    state.error?.let { error ->
                        if (!handleError(error)) errorMessage.value = TextContent(error.message)
                    }
                }
            }
        })

        // Only a pending success clears the landing state; pending errors are ignored here.
        clearLandingEvent.addSource(userProvider.observeUserUpdate(), { state ->
            if (state != null && state.isPending && state.isSuccess) {
                state.consume()
                LiveDataHelper.postEmptyValue(clearLandingEvent)
            }
        })
    }

    override fun onCleared() {
        userProvider.observeUser().removeObserver(userObserver)
        utilitiesProvider.observePremise().removeObserver(premiseObserver)
        super.onCleared()
    }

    /**
     * Runs only for a linked premise. MAIN is always checked, plus HOME or GREENUP for those two
     * tab ids; any other id checks MAIN alone. For example, R.id.action_greenup gives [MAIN,
     * GREENUP].
     */
    fun getPostProcessingEvents(itemId: Int) {
        if (!premiseRepository.isPremiseLinked()) return

        val landingPages = mutableListOf(LandingPage.MAIN)
        when (itemId) {
            R.id.action_home -> landingPages.add(LandingPage.HOME)
            R.id.action_greenup -> landingPages.add(LandingPage.GREENUP)
        }

        onIO {
            val meterLandingEvent = premiseRepository.updateMeters(landingPages)
            // A null result ends the chain with nothing posted.
            meterLandingEvent?.let {
                if (meterLandingEvent.shouldShow) {
                    landingPageEvent.postValue(ContentEvent(meterLandingEvent))
                } else {
                    // When the event is not to be shown, the whole method runs again for the same
                    // tab, re-checking the link and launching a new onIO call.
                    getPostProcessingEvents(itemId)
                }
            }
        }
    }

    fun recordAdIds(adIds: List<Long>, visible: Boolean) {
        // Visibility for the given ad ids is stored against the current UTC time taken from a new
        // Calendar.
        val calendar = Calendar.getInstance()
        val timestamp = currentTimeMillisUtc(calendar)
        adVisibilityChecker.userAccessHelper.appDataStore.updateMonthAd(timestamp, adIds, visible)
    }

    /**
     * Loads the refer-a-friend quest [questId] afresh and publishes its claimable points.
     */
    suspend fun fetchDefaultReferralDetails(questId: String) {
        // The cache is cleared before the forced fetch. Each Success with data sets
        // referralCompleteEvent with setValue, so the flow must be collected on the main thread.
        questDetailUseCase.clearCache()
        questDetailUseCase.getQuestDetail(questId, true).collect { result ->
            if (result is ResourceV2.Success) {
                result.data?.let { quest -> referralCompleteEvent.value = ContentEvent(quest.claimables) }
            }
        }
    }

    fun selectTab(tabId: Int) {
        tabIndex.value?.let { // Should short circuit if tabId is on same position
            if (it == tabId) return
        }
        // A null tabIndex never short-circuits, and tabIndex itself stays unchanged here.
        tabChangeEvent.value = ContentEvent(tabId)
    }

    private suspend fun syncLandingStateCoroutine() {
        // The switched user is posted to user inside onMain, then the premise sync is requested.
        onMain { user.postValue(userProvider.switchUserCoroutine()) }
        premiseRepository.syncPremise(false)
    }

    private suspend fun clearLandingStateCoroutine() {
        // Reached when the user becomes null: meters are refreshed instead of the premise being
        // synced.
        premiseRepository.refreshMeters(false)
    }

    private suspend fun syncPremiseDataCoroutine(premise : Resource<PremiseResponseModel>?) {
        // Only a successful result that has data is saved; null, unsuccessful or empty results
        // save null.
        if(premise?.isSuccess == true && premise.hasData())
            premiseRepository.savePremise(false, premise.peekData())
        else
            premiseRepository.savePremise(false, null)
    }
}
