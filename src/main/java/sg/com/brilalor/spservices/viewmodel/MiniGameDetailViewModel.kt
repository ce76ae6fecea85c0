/*
 * Extends the challenge detail screen for mini-game quests. On proceed it claims a reward in the
 * background, publishes the user's name with the quest title, or sends a user who has not accepted
 * the terms to login. The stored display name is later put into the game URL template, so
 * publishUserDetails must have run with a usable name before openGameWebView gets a URL containing
 * "://". The "LiveData" fields here are the same mutable objects as their sources, not read-only
 * views.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.domain.AppStateProvider
import app.domain.FeatureToggleStore
import app.domain.FirebaseDynamicLinkService
import app.domain.PlantLevelRepository
import app.domain.ShareLinkGenerator
import app.domain.UriResolver
import app.databinding.ViewModelFactories.installFactory
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.repository.AppReviewProvider
import app.repository.GreenUpRepository
import app.util.TemplateResolver
import app.viewmodel.coroutines.ViewModelDependencies
import greenup.GreenUpQuestRepository
import greenup.QuestDetailUseCase
import app.model.Label
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.WebViewData
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.repository.UserProvider
import kotlin.random.Random

class MiniGameDetailViewModel(
        vmInjectionWrapper: ViewModelDependencies,
        communityProvider: GreenUpRepository,
        plantViewFactory: PlantViewFactory,
        val uriParser: TemplateResolver,
        val userProvider: UserProvider,
        val appConfigManager: AppStateProvider,
        shareLinkGenerator: ShareLinkGenerator,
        dynamicLinkService: FirebaseDynamicLinkService,
        appReviewProvider: AppReviewProvider,
        userSettingsManager: FeatureToggleStore,
        uriResolver: UriResolver,
        stringProvider: StringResolver,
        plantLevelRepository: PlantLevelRepository,
        questDetailUseCase: QuestDetailUseCase,
        val miniGameProvider: GreenUpQuestRepository
) : ChallengeDetailViewModel(vmInjectionWrapper, communityProvider, plantViewFactory, shareLinkGenerator, userProvider, dynamicLinkService, appReviewProvider, userSettingsManager, uriResolver, stringProvider, plantLevelRepository, questDetailUseCase) {

    val errorEvent = MutableLiveData<ConsumableEvent>()
    val errorEventLiveData = errorEvent

    /**
     * Set only by publishUserDetails from a non-empty user name; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var displayName: String
    val userDetailsState = MutableLiveData<ContentEvent<Pair<Boolean, String>>>()
    val userDetailsStateLiveData = userDetailsState

    val webViewDataState = MutableLiveData<ContentEvent<WebViewData>>()
    val webViewDataStateLiveData = webViewDataState

    val greenUpQuests = MutableLiveData<List<GreenUpQuest>>()
    val greenUpQuestsLiveData = greenUpQuests

    /**
     * Without accepted terms, isClaiming is set and then the login screen opens. With accepted
     * terms but no quest loaded, nothing happens.
     */
    override fun onProceedClicked() {
        if (userProvider.hasAcceptedTerms()) {
            quest.value?.let { quest ->
                if (quest.claimables > 0) {
                    // A positive claimables count claims the reward off the main thread; zero or
                    // less publishes the user details at once, marked as a success.
                    onIO {
                        claimReward(quest.type)
                    }
                } else {
                    publishUserDetails(true)
                }
            }
        } else {
            isClaiming = true
            navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
        }
    }

    fun publishUserDetails(success: Boolean) {
        // Reads the current value once without observing; a null user, a null name or an empty
        // name all fall through to installFactory with the error event.
        val user = userProvider.observeUser().value
        user?.displayName?.takeIf { it.isNotEmpty() }?.let { displayName ->
            this.displayName = displayName
            // A missing quest gives an empty title, so the event is still posted.
            val title = quest.value?.referralTitle ?: ""
            userDetailsState.postValue(ContentEvent(Pair(success, title)))
            // Returning here means the error path below runs only when no usable name exists.
            return
        }
        installFactory(errorEvent)
    }

    fun openGameWebView() {
        val referralUrl = quest.value?.referralURL ?: ""
        val referralTitle = quest.value?.referralTitle ?: ""
        val questId = quest.value?.id
        var urlWithTemplate: String
        val hasTemplate: List<String> = if (referralUrl.isNotEmpty()) {
            referralUrl.split("://")
        } else emptyList()

        urlWithTemplate = referralUrl

        if (hasTemplate.size > 1) {
            val prefix = hasTemplate[0]
            val urlBody = hasTemplate[1]
            // A new random Int, possibly negative, is drawn on each call.
            val uniqueID = Random.nextInt().toString()
            // Rebuilds the URL from scheme and body with the uniqueID and username pairs;
            // displayName must already be set here.
            urlWithTemplate = uriParser.resolveTemplate(prefix, "", urlBody,
                    "uniqueID" to uniqueID,
                    "username" to displayName)
        }


        // An empty quest URL posts nothing, so no web view opens; questId may still be null.
        if (urlWithTemplate.isNotEmpty()) {
            webViewDataState.postValue(ContentEvent(WebViewData(
                    url = urlWithTemplate,
                    title = referralTitle,
                    id = questId
            )))
        }
    }
}
