/*
 * Backs the pledge screen on top of QuestDetailViewModel: it checks eligibility, joins the pledge,
 * claims the reward and refreshes utility accounts, each by launching a coroutine helper through
 * onMain or onIO. It also observes the provider's utilityAccount LiveData through a
 * ViewModelObserver that forwards values to onObservedValue. That observer is registered in init
 * and removed in onCleared, so it lives as long as the view model. Results reach the screen
 * through the event LiveData fields.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.FeatureToggleStore
import app.domain.FirebaseDynamicLinkService
import app.domain.PlantLevelRepository
import app.domain.ShareLinkGenerator
import app.event.ContentEvent
import app.model.Label
import app.pledge.smiley.PledgeUseCase
import app.repository.AppReviewProvider
import app.repository.GreenUpRepository
import app.viewmodel.coroutines.ClaimPledgeRewardJob
import app.viewmodel.coroutines.ParticipatePledgeTask
import app.viewmodel.coroutines.QuestDetailViewModel
import app.viewmodel.coroutines.checkPledgeEligibility
import app.viewmodel.coroutines.refreshUserUtilityAccounts
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.ObservedValueReceiver
import app.viewmodel.coroutines.ViewModelObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.model.pledge.PledgeEligibility
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import app.avatar.AvatarUrlProvider
import app.avatar.AvatarUrlProviderImpl
import app.model2.ElecMood

class PledgeUtilitiesViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    communityProvider: GreenUpRepository,
    plantViewFactory: PlantViewFactory,
    val pledgeProvider: PledgeUseCase,
    private val userProvider: UserProvider,
    val utilitiesProvider: UtilitiesProvider,
    private val stringProvider: StringResolver,
    shareLinkGenerator: ShareLinkGenerator,
    firebaseDynamicLinkService: FirebaseDynamicLinkService,
    appReviewProvider: AppReviewProvider,
    userSettingsManager: FeatureToggleStore,
    plantLevelRepository: PlantLevelRepository,
    private val mascotResolver: AvatarUrlProvider,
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
    plantLevelRepository,
), ObservedValueReceiver<Resource<UtilityAccountInfoModel>> {
    var hasLoaded: Boolean = false
    /**
     * ViewModelObserver is given this view model, which implements ObservedValueReceiver for the
     * same Resource type, so observed values arrive at onObservedValue.
     */
    private val utilityAccountObserver: Observer<Resource<UtilityAccountInfoModel>> = ViewModelObserver(this)
    val utilityAccountEvent = MutableLiveData<ContentEvent<UtilityAccountInfoModel>>()

    val refreshEvent = MutableLiveData<TextContent>()
    val pledgeEligibility = MutableLiveData<PledgeEligibility>()
    val eligibilityEvent = MutableLiveData<TextContent>()
    val pledgeCompletedEvent = MutableLiveData<ContentEvent<Boolean>>()
    val goToPledgeEvent = MutableLiveData<TextContent>()
    val giftEvent = MutableLiveData<ContentEvent<Pair<Int, Gift>>>()
    val giftClaimedEvent = MutableLiveData<TextContent>()

    /**
     * Read once at construction through the shared dependencies' preferences.
     */
    val appNamePrefix =
        vmInjectionWrapper.appConfigManager.preferences.getString("community_config_app_name_prefix")

    /**
     * Private mutable holder; only laughMessageData is public. The pair holds the mascot URL and a
     * drawable resource id.
     */
    private val laughMessage = MutableLiveData<ContentEvent<Pair<String, Int>>>()
    val laughMessageData: LiveData<ContentEvent<Pair<String, Int>>> = laughMessage

    init {
        // observeForever has no lifecycle owner, so only the removeObserver call in onCleared
        // stops updates. If utilityAccount already holds a value, onObservedValue runs during
        // init, which works because utilityAccountEvent is declared above init.
        utilitiesProvider.utilityAccount.observeForever(utilityAccountObserver)

        // The cast requires the injected provider to be AvatarUrlProviderImpl; any other
        // implementation throws ClassCastException while the view model is being built.
        val mascotUrlLaugh = (mascotResolver as AvatarUrlProviderImpl).getAvatarUrl(ElecMood.LAUGH)
        // With no URL, laughMessage stays unset and its observers receive nothing.
        if (mascotUrlLaugh != null) {
            laughMessage.value = ContentEvent(Pair(mascotUrlLaugh, R.drawable.ic_elec_laugh))
        }
    }

    /**
     * Asks the provider on every call, unlike the values cached at construction.
     */
    fun isUserLoggedIn() = userProvider.hasAcceptedTerms()

    /**
     * Each loaded utility account (a success with data) is posted once on [utilityAccountEvent].
     */
    override fun onObservedValue(value: Resource<UtilityAccountInfoModel>) {
        // Loading and error resources are ignored, and so is a success whose data is null.
        if (value.isSuccess()) {
            value.peekData()?.let { utilityAccountEvent.value = ContentEvent(it) }
        }
    }

    override fun onCleared() {
        // The observer is removed before super.onCleared, which pairs with the observeForever call
        // in init.
        utilitiesProvider.utilityAccount.removeObserver(utilityAccountObserver)
        super.onCleared()
    }

    /** Whether the user's premises may join the pledge: the answer goes to [pledgeEligibility]. */
    fun fetchPledgeEligibility() {
        onMain { checkPledgeEligibility() }
    }

    /** Joins the pledge challenge: a join posts [pledgeCompletedEvent], an error [goToPledgeEvent]. */
    fun participatePledge() {
        onMain { ParticipatePledgeTask(this@PledgeUtilitiesViewModel).run() }
    }

    /** Claims the pledge quest's leaves: [giftEvent] on success, else [giftClaimedEvent] with the error. */
    fun claimPledgeReward() {
        // ClaimPledgeRewardJob, holding this view model, is passed directly as the coroutine
        // block.
        onMain(block = ClaimPledgeRewardJob(this))
    }

    /** Reloads the user's utility accounts (their premises' pledge), e.g. after joining. */
    fun refreshUtilityAccounts() {
        onIO(false) { refreshUserUtilityAccounts() }
    }

    fun navigateToPledge() {
        navigate(Label(ScreenRoutes.PLEDGING_STATUS_ACTIVITY))
    }

    /**
     * A null user, a user LiveData not yet set, or a null scope all give false. Only the current
     * value is read, so a user who has not loaded yet counts as lacking the scope.
     */
    fun hasUportalScope3() =
        userProvider.observeUser().value?.scope?.contains("me:uportal") == true
}
