/*
 * Drives the EV charging screen. It starts charging-session requests through the repository's API,
 * and the callbacks it hands over write the results into the repository's LiveData. Three
 * observers are attached with observeForever while the ViewModel is built and removed in
 * onCleared. They copy those results into this ViewModel's LiveData and pass errors to
 * handleError. The isPollingPaused flag links them: the latest-session observer sets it when a
 * session ends or a fetch fails, and the session-details observer then drops successful updates.
 * Each fetch runs only when checkAppStatus() returns true, and it first marks its target LiveData
 * as loading.
 */
package sg.com.brilalor.spservices.viewmodel

import tracking.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.TrackingEvent
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.viewmodel.coroutines.FetchEndedAdBannerCoroutine
import app.viewmodel.coroutines.ViewModelDependencies
import ev.MaintenanceConfig
import app.repository.ChargingSessionCallback
import app.repository.LatestChargingSessionCallback
import app.repository.ChargingRepository
import app.repository.StopChargingCallback
import app.repository.GreenUpRepository
import app.repository.PlacementRepository
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.ev.ChargingSession
import sg.com.brilalor.spservices.model.ev.ChargingSessionV2
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel

/**
 * ViewModel for the charging screen
 */
@BaseViewModel.MaintenanceObserverExempt
class ChargingViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val chargingRepository: ChargingRepository,
    private val appConfigManager: AppStateProvider,
    userProvider: UserProvider,
    private val communityProvider: GreenUpRepository,
    maintenance: MaintenanceConfig,
    featureToggleManager: FeatureToggleManager,
    val stringProvider: StringResolver,
    val placementProvider: PlacementRepository
) : EvBaseViewModel(viewModelInjectionWrapper, maintenance, featureToggleManager, userProvider) {

    /**
     * Set to true in this class after a finished session or a failed fetch, and back to false by
     * the ended screen before it fetches the session's details; while it is true, session details
     * updates are dropped.
     */
    var isPollingPaused = false

    val loadingStateMutable = MutableLiveData<TextContent>()
    val loadingState: LiveData<TextContent> = loadingStateMutable

    val creativeContentsMutable = MutableLiveData<ContentEvent<List<CreativeContent>>>()
    val creativeContents: LiveData<ContentEvent<List<CreativeContent>>> = creativeContentsMutable

    val promoContentsMutable = MutableLiveData<ContentEvent<List<CreativeContent>>>()
    val promoContents: LiveData<ContentEvent<List<CreativeContent>>> = promoContentsMutable

    val pointsMutable = MutableLiveData<ContentEvent<Int>>()
    val points: LiveData<ContentEvent<Int>> = pointsMutable

    /**
     * Filled by the observers below: the V2 value from session-details fetches, and the other from
     * latest-session fetches.
     */
    val chargingSessionV2Mutable = MutableLiveData<ChargingSessionV2>()
    val chargingSessionMutable = MutableLiveData<ChargingSession>()

    /**
     * Receives the text of successful stop-charging results through stringResourceObserver.
     */
    val eventsMutable = MutableLiveData<TextContent>()
    val stateMutable = MutableLiveData<ConsumableEvent>()

    val eventLabelsMutable = MutableLiveData<Pair<String, String>>()
    val eventLabels: LiveData<Pair<String, String>> = eventLabelsMutable

    init {
        // Runs before the observer properties below, because Kotlin runs property initialisers and
        // init blocks in declaration order.
        attachRepositories(chargingRepository)
    }

    /**
     * Kept as a field so that onCleared can remove the same instance. observeForever keeps it
     * active regardless of any lifecycle.
     */
    val chargingSessionV2Observer: Observer<Resource<ChargingSessionV2>> =
            Observer<Resource<ChargingSessionV2>> { resource ->
                when {
                    resource.isSuccess -> {
                        if (!isPollingPaused) {
                            chargingSessionV2Mutable.value = resource.peekData()
                        }
                    }
                    resource.isError -> {
                        // Errors are still forwarded while polling is paused; only successful data
                        // is held back.
                        resource.peekError()?.let { handleError(it) }
                    }
                    else -> Unit
                }
            }.apply { chargingRepository.chargingSessionV2.observeForever(this) }

    val chargingSessionObserver: Observer<Resource<ChargingSession>> =
            Observer<Resource<ChargingSession>> { resource ->
                when {
                    resource.isSuccess -> {
                        val session = resource.peekData()
                        chargingSessionMutable.value = session
                        // A finished session needs no further polling
                        if (session?.status == "COMPLETED" || session?.status == "REFUNDED") {
                            isPollingPaused = true
                        }
                    }
                    resource.isError -> {
                        resource.peekError()?.let { handleError(it) }
                        // A failed fetch also sets the pause, so session-details updates stay
                        // dropped until the ended screen clears the flag.
                        isPollingPaused = true
                    }
                    else -> Unit
                }
            }.apply { chargingRepository.chargingSession.observeForever(this) }

    /**
     * Carries the stop-charging result, which arrives as a string and is wrapped in TextContent
     * for the screen.
     */
    val stringResourceObserver: Observer<Resource<String>> =
            Observer<Resource<String>> { resource ->
                when {
                    resource.isSuccess -> {
                        eventsMutable.value = TextContent(resource.peekData())
                    }
                    resource.isError -> {
                        resource.peekError()?.let { handleError(it) }
                    }
                    else -> Unit
                }
            }.apply { chargingRepository.stringResult.observeForever(this) }

    fun openNotStartingFaq()
    {
        navigateToWebView(
                appConfigManager.preferences.readString("urls_faq_eva_charging_does_not_start"),
                titleId = 2131891588)
    }

    fun openAboutEvFaq() {
        val chargingSession = chargingSessionMutable.value
        // Only COMPLETED selects the finished-session category. REFUNDED, any other status, or no
        // session yet logs under the processing category.
        if (chargingSession?.status == "COMPLETED") {
            logClickEvent("EV Charging", "Help Button")
        }
        else {
            logClickEvent("EV Charging Processing", "Help Button")
        }
        navigateToWebView(
                appConfigManager.preferences.readString("urls_faq_eva_about_electric_vehicle"),
                titleId = 2131891588)
    }

    /**
     * Log click event
     */
    fun logClickEvent(category: String, label: String) {
        val params = hashMapOf("event_category" to category, "event_label" to label)
        // The id is the R.id.chargeScreenBtn integer as text, added to every click that this
        // method logs.
        params["id"] = R.id.chargeScreenBtn.toString()
        Analytics.track("ChargingViewModel", TrackingEvent("click", params))
    }

    override fun onCleared() {
        // Removes all three observeForever registrations. Without this, the repository's LiveData
        // would keep this ViewModel reachable after it is cleared.
        chargingRepository.stringResult.removeObserver(stringResourceObserver)
        chargingRepository.chargingSession.removeObserver(chargingSessionObserver)
        chargingRepository.chargingSessionV2.removeObserver(chargingSessionV2Observer)

        super.onCleared()
    }

    /**
     * Fetch the details of the specified [chargingSessionId]
     */
    fun fetchChargingSessionDetails(chargingSessionId: String?) {
        if (checkAppStatus()) {
            // Uses setValue, so this must be called on the main thread; fetchLatestChargingSession
            // uses postValue instead.
            chargingRepository.chargingSessionV2.value = Resource.loading()
            // A null id is sent as an empty string, and the callback writes the response into
            // chargingRepository.chargingSessionV2.
            chargingRepository.api.getChargingSessionDetails(chargingSessionId ?: "")
                    .enqueue(ChargingSessionCallback(chargingRepository))
        }
    }

    /**
     * Stops the charging session [chargingSessionId]; the order status it ends in arrives through
     * [eventsMutable].
     */
    fun stopChargingSession(chargingSessionId: String?) {
        if (checkAppStatus()) {
            // stringResourceObserver ignores this loading state; only a success or an error
            // changes what the screen sees.
            chargingRepository.stringResult.value = Resource.loading()
            chargingRepository.api.stopCharging(chargingSessionId ?: "")
                    .enqueue(StopChargingCallback(chargingRepository))
        }
    }

    /** The promotions of the charging summary (placement ev_charging_summary), for the ended screen. */
    suspend fun fetchEndedAdBanner() = FetchEndedAdBannerCoroutine(this).run()

    fun getPollingInterval(): Long {
        val evaInterval = appConfigManager.preferences.readInt("eva_config_charging_polling_interval")
        // The preference holds seconds. For example, 15 gives 15000 ms, while 0 or a negative
        // value falls back to 30000 ms.
        return (if (evaInterval > 0) evaInterval * 1000 else 30000).toLong()
    }

    fun fetchLatestChargingSession() {
        if (checkAppStatus()) {
            // postValue lets this be called off the main thread; observers get the update later,
            // on the main thread.
            chargingRepository.chargingSession.postValue(Resource.loading())
            chargingRepository.api.getLatestChargingSession()
                    .enqueue(LatestChargingSessionCallback(chargingRepository))
        }
    }

}
