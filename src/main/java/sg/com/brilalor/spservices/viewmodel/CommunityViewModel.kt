/*
 * Holds the GreenUP community screen state: the current quest, error messages, level-up and
 * celebration events, and the URL for sharing a tier change. Level-up handling takes two calls in
 * order: postLevelUp shows the dialog and marks a pending level-up only for the LEVEL_UP change
 * type, and checkLevelUpCelebration later turns that pending flag into a single celebration event.
 * trackGreenUpScreen logs the screen view with the cached green account when one exists. When a
 * logged-in user with an id has no cached account, it starts GetGreenUpAccountCoroutine instead.
 * Configuration strings and share URLs are read from the app config preferences.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.analytics.StringResolver
import app.analytics.TextContent

import app.datastore.AppStorage
import app.repository.GreenUpRepository

import app.domain.AppStateProvider
import greenup.GreenUpQuestRepository

import greenup.QuestDetailUseCase

import theme.applyDefaultTheme

import app.viewmodel.coroutines.GetGreenUpAccountCoroutine
import app.viewmodel.coroutines.ViewModelDependencies

import app.event.ConsumableEvent
import app.event.ContentEvent

import app.community.ui.AlertDialogData

import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.community.QuestAction
import sg.com.brilalor.spservices.model.community.QuestId
import sg.com.brilalor.spservices.model.community.QuestType
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.repository.UserProvider

class CommunityViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val appConfigManager: AppStateProvider,
    private val appDataStoreRepository: AppStorage,
    val communityProvider: GreenUpRepository,
    private val userProvider: UserProvider,
    private val featureToggleManager: FeatureToggleManager,
    private val stringProvider: StringResolver,
    private val questRepository: GreenUpQuestRepository?,
    private val questDetailUseCase: QuestDetailUseCase?
) : BaseViewModel(vmInjectionWrapper) {

    /**
     * Written only inside this class and exposed read-only through greenUpQuestLiveData.
     */
    private val greenUpQuest = MutableLiveData<ContentEvent<GreenUpQuest>>()
    val greenUpQuestLiveData: LiveData<ContentEvent<GreenUpQuest>> = greenUpQuest

    /**
     * Set with postValue from handleQuestError, so a background thread can write it as well as the
     * main thread.
     */
    val errorMessage = MutableLiveData<TextContent>()

    /**
     * The payload is nullable, so a level-up event can carry no dialog data.
     */
    private val levelUpEvent = MutableLiveData<ContentEvent<AlertDialogData?>>()
    val levelUpEventLiveData: LiveData<ContentEvent<AlertDialogData?>> = levelUpEvent
    val completionEvent: LiveData<ConsumableEvent> = MutableLiveData()
    private val celebrationEvent = MutableLiveData<ContentEvent<ConsumableEvent>>()

    init {
        MutableLiveData<ConsumableEvent>()
    }

    val celebrationEventLiveData: LiveData<ContentEvent<ConsumableEvent>> = celebrationEvent

    /**
     * These lists are read once when the view model is built.
     */
    val questIds = QuestId.getAll()

    val questActions = QuestAction.all

    val questTypes = QuestType.all.toList()

    // store url according to level up Tier
    var shareUrl = ""

    // Prefix for App Name
    val appNamePrefix = appConfigManager.preferences.readString("community_config_app_name_prefix")

    /**
     * Set by postLevelUp and cleared only by checkLevelUpCelebration.
     */
    private var levelUpPending: Boolean = false

    /**
     * Update url to share according to user's level up Tier
     */
    fun updateShareUrl(tier: Int?) {
        // Tier 2 selects the sprout key, so shareUrl becomes that config value; tier null or 4
        // gives an empty key and shareUrl stays as it was.
        val key = when (tier) {
            1 -> "share_socialmedia_urls_moment_greenup_levelled_up_to_seedling"
            2 -> "share_socialmedia_urls_moment_greenup_levelled_up_to_sprout"
            3 -> "share_socialmedia_urls_moment_greenup_levelled_up_to_plant"
            else -> ""
        }
        if (key.isNotEmpty()) {
            shareUrl = appConfigManager.preferences.readString(key)
        }
    }

    /**
     * Get current user's id
     */
    fun getCurrentUserId(): String? = userProvider.observeUser().value?.id

    /**
     * Check if the feature is enabled
     */
    fun isFeatureEnabled(): Boolean {
        return featureToggleManager.isGreenUpEnabled()
    }

    /**
     * True when there is no maintenance status, or when this quest id is not on the maintenance
     * list; false only if a status is set and the id is listed.
     */
    fun isQuestAvailable(questId: String) =
        getMaintenanceStatus().isNullOrEmpty() || !QuestId.getMaintenanceList().contains(questId)

    /**
     * Post a level up to be observed by listeners.
     */
    fun postLevelUp(data: AlertDialogData?) {
        // The dialog event is emitted for every call, including calls with null data.
        levelUpEvent.value = ContentEvent(data)
        // Only LEVEL_UP arms the celebration; other change types just show the dialog.
        if (data?.changedType == "LEVEL_UP") {
            levelUpPending = true
        }
    }

    /**
     * Handle FAQ click event
     */
    fun onFaqClicked() {
        val navCategory = "GreenUP Leaf Tier Rewards Programme"
        val navLabel = "FAQ Button"

        trackClickEvent(navCategory, navLabel)
        // The FAQ URL comes from config and the title is passed as a string resource id.
        navigateToWebView(appConfigManager.preferences.readString("urls_faq_community"), titleId = 2131887141)
    }

    /**
     * Track event when GreenUP screen is viewed
     */
    fun trackGreenUpScreen(screenName: String, contentCategory: String) {
        // Null when there is no user id or no cached account for it.
        val greenUp: GreenAccountV2? = getCurrentUserId()?.let { communityProvider.getGreenAccountCached(it) }
        // Fetches only for a logged-in user with a non-empty id; the coroutine gets the screen
        // name and category with it.
        if (greenUp == null && userProvider.isLoggedIn() && getCurrentUserId()?.isNotEmpty() == true) {
            onMain(false) { GetGreenUpAccountCoroutine(this@CommunityViewModel, screenName, contentCategory, getCurrentUserId() ?: "").run() }
        } else {
            // A logged-out user, or one with a cached account, is tracked here; with no account
            // the green data is null and updateShareUrl(null) leaves shareUrl unchanged.
            TrackScreenViewData.Builder()
                .setScreenName(screenName)
                .setContentCategory(contentCategory)
                .setGreenUpData(greenUp)
                .build()
                .run { trackScreenView(this) }
            updateShareUrl(greenUp?.tier?.level)
        }
    }

    /**
     * Fires only if the user is leaving the quest test and a LEVEL_UP was posted. It then emits
     * one celebration and sets the level-up LiveData to null rather than to an empty event, so
     * observers must handle a null value.
     */
    fun checkLevelUpCelebration(isExitQuestTest: Boolean) {
        if (isExitQuestTest && levelUpPending) {
            celebrationEvent.value = ContentEvent(ConsumableEvent())
            levelUpEvent.value = null
            levelUpPending = false
        }
    }

    companion object {
        @JvmStatic
        fun handleQuestError(model: CommunityViewModel, errorType: ResourceError.ErrorType) {
            // QUEST_NOT_FOUND posts a resource string as the error text; every other error type
            // goes to applyDefaultTheme on errorMessage.
            if (errorType == ResourceError.ErrorType.QUEST_NOT_FOUND) {
                model.errorMessage.postValue(
                    TextContent(model.stringProvider.getString(2131890052))
                )
            } else {
                model.errorMessage.applyDefaultTheme()
            }
        }
    }
}
