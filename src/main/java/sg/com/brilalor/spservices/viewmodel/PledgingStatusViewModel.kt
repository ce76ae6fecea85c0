/*
 * Drives the pledging status screen. On creation it uses the cached premise response, the utility
 * account resource and the login state to decide whether to load accounts, open login or show an
 * error message. It exposes the pledge cycle status, the exit result, a premise model mapped from
 * the provider, share URLs, and login and close events derived from the user and logout streams.
 * The utilityAccount observer is attached in init and detached in onCleared, and the network work
 * runs in onMain or onIO helpers.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.analytics.ScreenRoutes
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import app.event.MessageHelper
import app.model.Label
import app.pledge.smiley.PledgeUseCase
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.ViewModelObserver
import app.viewmodel.coroutines.exitPledgeChallengeCoroutine
import app.viewmodel.coroutines.getPledgeCycleStatus
import app.collections3.FlowUtils
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.pledge.PledgeCycleStatus
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class PledgingStatusViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val utilitiesProvider: UtilitiesProvider,
    val pledgeProvider: PledgeUseCase,
    val appConfigManager: AppStateProvider,
    val userProvider: UserProvider,
) : BaseViewModel(viewModelInjectionWrapper) {

    var hasRequested = false
    val pledgeCycleStatus = MediatorLiveData<PledgeCycleStatus>()
    val errorMessage = MutableLiveData<TextContent>()
    val pledgeStatusResult = MediatorLiveData<ConsumableEvent>()
    val errorEvent = MutableLiveData<TextContent>()
    val messageEvent = MutableLiveData<ConsumableEvent>()
    /**
     * map is lazy: PremiseResponseMapper.toModel runs on each provider emission only while
     * premiseResponse has an active observer.
     */
    val premiseResponse: LiveData<PremiseResponseModel> =
        utilitiesProvider.premiseResponse.map(PremiseResponseMapper::toModel)
    /**
     * These share URLs and the prefix below are read once at construction.
     */
    val shareUrlsEnergy =
        appConfigManager.preferences.getString("share_socialmedia_urls_feature_energy_savings_challenge")
    val shareUrlsMoment =
        appConfigManager.preferences.getString("share_socialmedia_urls_moment_energy_savings_challenge")

    val appNamePrefix =
        appConfigManager.preferences.getString("community_config_app_name_prefix")

    /**
     * Kotlin requires init to assign this before construction ends; onCleared removes the same
     * instance.
     */
    private var utilityAccountObserver: Observer<Resource<UtilityAccountInfoModel>>

    /** Fires each time a signed-in user is (again) available, e.g. after the login this screen asked for. */
    val loginEvent: LiveData<ConsumableEvent> = userProvider.observeUser().map { ConsumableEvent() }

    /** Fires when the user signs out: the screen closes. */
    val closeScreenEvent: LiveData<ConsumableEvent> get() = logoutEvent

    init {
        attachRepositories(utilitiesProvider)

        utilityAccountObserver = ViewModelObserver(this)
        // If utilityAccount already has a value, observeForever dispatches it to the observer
        // immediately.
        utilitiesProvider.utilityAccount.observeForever(utilityAccountObserver)
        // Creation triggers loading or navigation only when no premise response is cached; with
        // one cached, init just starts observing.
        if (utilitiesProvider.premiseResponse.value == null) {
            // The let block always returns Unit, so the run branch below executes only when the
            // resource is null. An existing resource triggers a load only when it is not loading,
            // has no data and the user has the uportal scope.
            utilitiesProvider.utilityAccount.value?.let { resource ->
                if (!resource.isLoading && resource.peekData() == null && userProvider.observeUser().value.hasUportalScope()) {
                    loadUtilityAccounts()
                }
            } ?: run {
                // With no resource yet, a user with accepted terms and the scope loads accounts. A
                // user without accepted terms goes to login. Anyone else gets a message on
                // errorMessage.
                when {
                    userProvider.hasAcceptedTerms() && userProvider.observeUser().value.hasUportalScope() -> loadUtilityAccounts()
                    !userProvider.hasAcceptedTerms() -> navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
                    else -> MessageHelper.showMessage(0, 1, errorMessage)
                }
            }
        }
    }

    /**
     * Detaches the observer added in init; without this it would keep receiving values after the
     * view model is gone.
     */
    override fun onCleared() {
        utilitiesProvider.utilityAccount.removeObserver(utilityAccountObserver)
        super.onCleared()
    }

    /** Loads the pledge cycle status of the premise; the result replaces pledgeCycleStatus. */
    fun loadPledgeCycleStatus(premiseId: String) {
        onMain { getPledgeCycleStatus(premiseId) }
    }

    /** Leaves the pledge challenge; success posts pledgeStatusResult, errors go to errorEvent. */
    fun exitPledgeChallenge() {
        onMain { exitPledgeChallengeCoroutine() }
    }

    /**
     * Runs in the onIO scope. The emitted values are not read here, and the handleError lambda
     * adds no handling of its own.
     */
    fun loadUtilityAccounts() {
        onIO {
            FlowUtils.collectAll(
                utilitiesProvider.fetchUtilityAccounts()
                    .handleError {
                    }
            )
        }
    }
}
