/*
 * Routes incoming deeplinks to target screens. From construction until onCleared it listens to the
 * app-alive LiveData and passes each value on as a ContentEvent. handleDeeplink picks a handler by
 * URL. Campaign id and quiz-landing links go to GreenUpCampaignDeeplinkCoroutine with a mode
 * string. Only the exact Flexigo URL goes to FlexigoDeeplinkCoroutine, and anything else is handed
 * to ViewModelFactories.installFactory with the navigate source.
 */
package sg.com.brilalor.spservices.viewmodel

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.repository.NotificationRepository

import services.DeeplinkProvider

import app.event.ConsumableEvent
import app.event.ContentEvent

import app.viewmodel.coroutines.FlexigoDeeplinkCoroutine
import app.viewmodel.coroutines.GreenUpCampaignDeeplinkCoroutine
import app.viewmodel.coroutines.ViewModelDependencies

import app.viewmodel.coroutines.ViewModelObserver

import app.databinding.ViewModelFactories
import app.viewmodel.coroutines.ObservedValueReceiver

import app.model2.TargetScreenDetails

import ev.FlexigoRedirectUseCase

/**
 * Handles Mobileapp deeplinks for navigating to target screens in MobileApp
 */
class DeeplinkTrampolineViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val deeplinkProvider: DeeplinkProvider?,
    val notificationRepository: NotificationRepository,
    val flexigoRedirectUseCase: FlexigoRedirectUseCase?
) : BaseViewModel(viewModelInjectionWrapper), ObservedValueReceiver<Boolean> {

    /**
     * Public and mutable, and also exposed read-only through navigateEventLiveData.
     */
    val navigateEventSource = MutableLiveData<ConsumableEvent>()
    val navigateEventLiveData: LiveData<ConsumableEvent> = navigateEventSource

    /** A campaign link that the server could not resolve. */
    val deeplinkError = MutableLiveData<ConsumableEvent>()

    val routeResult = MutableLiveData<ContentEvent<TargetScreenDetails>>()
    val routeResultLiveData: LiveData<ContentEvent<TargetScreenDetails>> = routeResult

    private val appAliveResult = MutableLiveData<ContentEvent<Boolean>>()
    val appAliveResultLiveData: LiveData<ContentEvent<Boolean>> = appAliveResult

    /**
     * Each result pairs the Intent with the UrlMatch kind that produced it.
     */
    val deeplinkResult = MutableLiveData<ContentEvent<Pair<Intent, UrlMatch>>>()
    val deeplinkResultLiveData: LiveData<ContentEvent<Pair<Intent, UrlMatch>>> = deeplinkResult

    /**
     * [UrlMatch.URL_WHITELIST] : URL is in allowlist of supported deeplinks
     *
     * [UrlMatch.APP_ALIVE] : App is running
     *
     * [UrlMatch.APP_NOT_ALIVE] : App isn't running
     */
    enum class UrlMatch {
        URL_WHITELIST,
        APP_ALIVE,
        APP_NOT_ALIVE
    }

    /**
     * Built with this view model as its receiver, so each alive value reaches onObservedValue.
     */
    val aliveObserver: Observer<Boolean> = ViewModelObserver(this)

    init {
        // observeForever is not tied to a lifecycle, so the observer has to be removed in
        // onCleared.
        vmInjectionWrapper.appConfigManager.appAliveLiveData().observeForever(aliveObserver)
    }

    override fun onCleared() {
        // Removes the same observer instance before the base class clears, so the app-wide
        // LiveData no longer holds this view model.
        vmInjectionWrapper.appConfigManager.appAliveLiveData().removeObserver(aliveObserver)
        super.onCleared()
    }

    /** The app-alive signal: the trampoline routes the tap once it arrives. */
    override fun onObservedValue(value: Boolean) {
        appAliveResult.value = ContentEvent(value)
    }

    /**
     * A substring test on the same three patterns handleDeeplink uses. A URL that contains the
     * Flexigo address without equaling it passes here but falls to the else branch in
     * handleDeeplink.
     */
    fun isWhitelistedUrl(url: String): Boolean =
        listOf(*arrayOf("campaign/id", "campaign/quiz_landing", "https://contents.provider.example/flexigo"))
            .any { url.contains(it) }


    fun handleDeeplink(url: String) {
        when {
            // Checked before quiz_landing, so a URL containing both patterns is treated as an id
            // link.
            url.contains("campaign/id") ->
                onMain(block = GreenUpCampaignDeeplinkCoroutine(this, url, "id", null))
            url.contains("campaign/quiz_landing") ->
                onMain(block = GreenUpCampaignDeeplinkCoroutine(this, url, "quiz_landing", null))
            // Needs an exact match, unlike the substring checks above.
            url == "https://contents.provider.example/flexigo" ->
                onMain(false, FlexigoDeeplinkCoroutine(this, null))
            else -> ViewModelFactories.installFactory(navigateEventSource)
        }
    }
}
