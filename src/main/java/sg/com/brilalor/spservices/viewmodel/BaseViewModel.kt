package sg.com.brilalor.spservices.viewmodel

import app.analytics.TextContent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.databinding.ViewModelFactories
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.BundleData
import app.model.Label
import app.model2.RefreshingChangedProperty
import app.repository.BaseRepository
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.fragment.postStringEvent
import sg.com.brilalor.spservices.model.AppUpdateModel
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.tracker.TrackApiResponseData
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.model.tracker.TrackStateUpdateData
import sg.com.brilalor.spservices.model.tracker.TrackViewInteractionData
import theme.applyDefaultTheme
import app.util.compareVersions
import app.util.isHttpUrl

open class BaseViewModel(val vmInjectionWrapper: ViewModelDependencies) : ViewModel() {
    companion object {
        private const val PAGE_FORMAT = "P"
        private const val PAGE_NUMBER_STARTS = 1
    }

    // Observe the pitstop config channel by default -- use this annotation to explicitly prevent that
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.CLASS)
    annotation class MaintenanceObserverExempt

    /**
     * The shared user manager provided by the [vmInjectionWrapper].
     */
    val userManager = vmInjectionWrapper.userManager
    private val _maintenanceMessageEvent =  MutableLiveData<String?>()
    val maintenanceMessageEvent: LiveData<String?>
        get() = _maintenanceMessageEvent

    /** The current maintenance message ([getMaintenanceStatus]); null or empty while nothing is under maintenance. */
    val maintenanceStatus: String?
        @JvmName("maintenanceStatusValue") get() = getMaintenanceStatus()

    private val _maintenanceDialogEvent = MutableLiveData<ConsumableEvent>()
    val maintenanceDialogEvent: LiveData<ConsumableEvent>
        get() = _maintenanceDialogEvent

    private val _networkUnavailableEvent = MutableLiveData<ConsumableEvent>()
    private val _networkConnectedEvent = MutableLiveData<ConsumableEvent>()
    /**
     * A [ContentEvent] carrying the error description of an unauthorized request.
     */
    private val _unauthorizedEvent = MutableLiveData<ContentEvent<String>>()

    val unauthorizedEvent: LiveData<ContentEvent<String>>
        get() = _unauthorizedEvent

    val _generalError = MutableLiveData<TextContent>()

    val generalError: LiveData<TextContent>
        get() = _generalError
    private val _navigateEvent = MutableLiveData<ContentEvent<Label>>()
    private val _navigateChromeTabEvent = MutableLiveData<ContentEvent<String>>()

    val navigateEvent: LiveData<ContentEvent<Label>>
        get() = _navigateEvent

    val navigateChromeTabEvent: LiveData<ContentEvent<String>>
        get() = _navigateChromeTabEvent

    /**
     * App update events provided by the app config manager.
     */
    val appUpdateEvent: LiveData<ContentEvent<AppUpdateModel>?>
            = vmInjectionWrapper.appConfigManager.appUpdateState

    private val _logoutEvent = MutableLiveData<ConsumableEvent>()

    val logoutEvent: LiveData<ConsumableEvent>
        get() = _logoutEvent

    /**
     * The font size scale, converted from the percentage kept by the app config manager.
     */
    val fontSizeScale: Float
        get() = vmInjectionWrapper.appConfigManager.fontSizePercent().toFloat() / 100

    /**
     * Initializers run in declaration order, so userManager has to be declared above these
     * properties that read from it.
     */
    val forceUpdateEvent: LiveData<ConsumableEvent> = userManager.messages

    val userMFANotEnrolledEvent: LiveData<ConsumableEvent> = userManager.uiState

    private val refreshingSources = HashMap<BaseRepository, Boolean>()

    /**
     * Refreshing state changes of this view model -- changes come from [jobStarted], [jobEnded] and
     * [updateRefreshing], which is driven by any repositories connected via [attachRepositories].
     */
    private val _refreshingChanged = MediatorLiveData<ContentEvent<RefreshingChangedProperty>>()
    val refreshingChanged: LiveData<ContentEvent<RefreshingChangedProperty>> = _refreshingChanged

    private val _shareUtilityQuest =  MutableLiveData<ContentEvent<GreenUpQuest>>()

    val shareUtilityQuest: LiveData<ContentEvent<GreenUpQuest>>
        get() = _shareUtilityQuest

    /**
     * Updates the maintenance message whenever the maintenance state changes. Every view model
     * following the channel reads each update, so the event is not consumed here.
     */
    private val _maintenanceReadyObserver: Observer<Any?> = Observer {
        // The message is taken from the "jarvis" config only while that module is not available.
        // Otherwise it is cleared to null.
        val underMaintenance = vmInjectionWrapper.maintenance.isModuleAvailable("jarvis")
        if (!underMaintenance) {
            val data = vmInjectionWrapper.maintenance.findActiveModuleMaintenance("jarvis")
            _maintenanceMessageEvent.value = data?.message
        } else {
            _maintenanceMessageEvent.value = null
        }
    }

    /**
     * This block runs after the property initializers above it, so _maintenanceReadyObserver must
     * stay declared before it or null would be registered.
     */
    init {
        // The annotation is read reflectively from the runtime class, so it needs RUNTIME
        // retention. Only the concrete subclass counts, because the annotation is not marked
        // inherited.
        if (javaClass.getAnnotation(MaintenanceObserverExempt::class.java) == null) {
            // observeForever is not tied to a lifecycle. The matching removeObserver in onCleared
            // has to stay, or the fetcher keeps this view model reachable after it is cleared.
            vmInjectionWrapper.pitstopConfigFetcher.maintenanceState.observeForever(
                _maintenanceReadyObserver
            )
        }
    }

    /**
     * A [ConsumableEvent] that signals the network is connected.
     */
    val networkConnectedEvent: LiveData<ConsumableEvent>
        get() = _networkConnectedEvent

    /**
     * A [ConsumableEvent] that signals the network is unavailable.
     */
    val networkUnavailableEvent: LiveData<ConsumableEvent>
        get() = _networkUnavailableEvent


    /**
     * Runs [block] on the default dispatcher, posting job start and end to [refreshingChanged] on the main dispatcher.
     *
     * @param block The action to run on the default dispatcher
     */
    fun onComputation(block: suspend CoroutineScope.() -> Unit) {
        // setValue on the refreshing channel requires the main thread, hence the switches around
        // block. jobEnded is reached also when block throws or is cancelled.
        viewModelScope.launch(vmInjectionWrapper.coroutineContext.default) {
            withContext(vmInjectionWrapper.coroutineContext.main) {
                jobStarted()
            }
            try {
                block()
            } finally {
                withContext(vmInjectionWrapper.coroutineContext.main + NonCancellable) {
                    jobEnded()
                }
            }
        }
    }

    /**
     * Launches the coroutine on the I/O dispatcher, posting job start and end on the main dispatcher.
     *
     * @param startImmediately whether job start and end are posted to [refreshingChanged]
     * @param block The action that will be called from within the coroutine started on the IO dispatcher.
     */
    fun onIO(startImmediately: Boolean = true, block: suspend CoroutineScope.() -> Unit): Job {
        // Returns the Job so callers can cancel it. With startImmediately false, the two
        // main-thread switches still happen but post nothing.
        return viewModelScope.launch(vmInjectionWrapper.coroutineContext.io) {
            withContext(vmInjectionWrapper.coroutineContext.main) {
                if (startImmediately) {
                    jobStarted()
                }
            }
            try {
                block()
            } finally {
                withContext(vmInjectionWrapper.coroutineContext.main + NonCancellable) {
                    if (startImmediately) {
                        jobEnded()
                    }
                }
            }
        }
    }

    /**
     * Launches the coroutine on the main dispatcher.
     *
     * @param showProgressDialog whether job start and end are posted to [refreshingChanged]
     * @param block The action that will be called from within the coroutine started on the main dispatcher
     */
    fun onMain(showProgressDialog: Boolean = true, block: suspend CoroutineScope.() -> Unit): Job {
        // Already on the main dispatcher, so the refreshing channel is set directly without
        // switching context.
        return viewModelScope.launch(vmInjectionWrapper.coroutineContext.main) {
            if (showProgressDialog) {
                jobStarted()
            }
            try {
                block()
            } finally {
                if (showProgressDialog) {
                    jobEnded()
                }
            }
        }
    }

    public override fun onCleared() {
        // Uses the fully qualified class name, unlike the job events, which use simpleName. This
        // is set synchronously before the maintenance observer is removed.
        _refreshingChanged.value = ContentEvent(RefreshingChangedProperty(resetState = true,
                source = javaClass.name))
        vmInjectionWrapper.pitstopConfigFetcher.maintenanceState.removeObserver(_maintenanceReadyObserver)
        super.onCleared()
    }

    /**
     * Posts the logout event and notifies the user manager. Sub classes may override this method.
     */
    open fun logout() {
        ViewModelFactories.postEvent(_logoutEvent)
        userManager.logout()
    }

    /**
     * Posts a job started state to the [refreshingChanged] channel.
     */
    @Synchronized
    fun jobStarted() {
        // Both job events carry the simple class name as source.
        _refreshingChanged.value = ContentEvent(RefreshingChangedProperty(
                RefreshingChangedProperty.JobRunningState.JOB_STARTED, source = javaClass.simpleName))
    }

    /**
     * Posts a job stopped state to the [refreshingChanged] channel.
     */
    @Synchronized
    fun jobEnded() {
        _refreshingChanged.value = ContentEvent(RefreshingChangedProperty(
                RefreshingChangedProperty.JobRunningState.JOB_STOPPED, source = javaClass.simpleName))
    }

    /**
     * Records the refreshing state of [predicate] and posts to [refreshingChanged] whether any attached source is
     * still refreshing.
     *
     * @param predicate the source repository of the refreshing state change
     * @param isRefreshing whether the source is refreshing
     */
    @Synchronized
    private fun updateRefreshing(predicate: BaseRepository, isRefreshing: Boolean) {
        // update the changed boolean
        refreshingSources[predicate] = isRefreshing

        // refreshing as long as any of the sources is refreshing
        val refreshingSource = refreshingSources.values.any { it }

        _refreshingChanged.value = ContentEvent(RefreshingChangedProperty(forceRefreshing = refreshingSource,
                source = predicate.javaClass.simpleName))
    }

    /**
     * Attaches repositories whose refreshing state changes are forwarded to [updateRefreshing].
     *
     * @param refreshables any number of repositories to be attached to the view model
     */
    fun attachRepositories(vararg refreshables: BaseRepository) {
        refreshables.forEach { predicate ->
            _refreshingChanged.addSource(predicate.refreshingChanged,
                    Observer { updateRefreshing(predicate, it) })
        }
    }

    private fun shouldOpenExternalBrowserByCustomChromeTab(url: String?): Boolean {
        val whAppPaths = vmInjectionWrapper.appConfigManager.preferences
            .readStringList("whitelisted_external_paths").orEmpty()
        val whAppUrls = vmInjectionWrapper.appConfigManager.preferences
            .readStringList("whitelisted_external_urls").orEmpty()

        // Paths are prefix matches, while urls must equal an entry exactly, case included. A null
        // url matches neither list.
        return whAppPaths.any { path ->
            url != null && url.startsWith(path)
        } || whAppUrls.any { approvedUrl ->
            approvedUrl.equals(url, ignoreCase = false)
        }
    }

    private fun shouldOpenByUrlChecker(url: String): Boolean {
        val patterns = vmInjectionWrapper.appConfigManager.preferences.readStringList("external_browser_url_patterns").orEmpty()
        return patterns.any { url.contains(it) }
    }

    private fun shouldShowClaimableLeavesDialog(): Boolean {
        val feature_toggles_show_claimable_dialog_min_version = vmInjectionWrapper.appConfigManager.preferences
            .readString("feature_toggles_show_claimable_dialog_min_version")
        return "14.48.0".compareVersions(
            feature_toggles_show_claimable_dialog_min_version) != -1
    }

    /**
     * Position is zero-based and shown one-based. For example, position 0 with adId "A1" and name
     * "Home" gives "P1 - A1 - Home".
     */
    private fun formatEventLabelBanner(creativeContent: CreativeContent, position: Int): String {
        val index = position + PAGE_NUMBER_STARTS
        return "$PAGE_FORMAT$index - ${creativeContent.adId} - ${creativeContent.name}"
    }

    private fun trackResultEvent(action: String = "", category: String, label: String,
                                 vararg extras: Pair<String, String>) {
        val trackingHelper = vmInjectionWrapper.analyticsTracker

        val builder = TrackApiResponseData.Builder()

        // An empty action is left unset on the builder. The success and failure helpers rely on
        // this by passing no action.
        if (action.isNotEmpty()) {
            builder.setAction(action)
        }
        builder.setCategory(category)
        builder.setLabel(label)

        extras.forEach { (key, value) ->
            builder.setExtraValues(key, value)
        }

        trackingHelper.tracker.trackUpload(builder.build())
    }

    /**
     * Whether the app is in dark mode.
     */
    fun isDarkMode(): Boolean {
        return vmInjectionWrapper.appConfigManager.darkModeEnabled()
    }

    /**
     * Whether the user session is active.
     */
    fun isLoggedIn(): Boolean {
        return userManager.isSessionActive
    }

    fun hasSeenOverlayDialog(): Boolean {
        return userManager.hasSeenOverlayDialog()
    }

    fun setHasSeenOverlayDialog() {
        userManager.setHasSeenOverlayDialog()
    }

    fun hasUportalScope(): Boolean {
        return userManager.user.value.hasUportalScope()
    }

    /**
     * Signals that the network is unavailable.
     */
    fun showNetworkUnavailable() {
        ViewModelFactories.installFactory(_networkUnavailableEvent)
    }

    fun checkNetworkConnectivity() {
        if (vmInjectionWrapper.networkManager.isConnected()) {
            ViewModelFactories.installFactory(_networkConnectedEvent)
        } else {
            ViewModelFactories.installFactory(_networkUnavailableEvent)
        }
    }

    fun checkMaintenance() {
        vmInjectionWrapper.pitstopConfigFetcher.refreshMaintenance()
    }

    /**
     * Message and title of the jarvis maintenance, or null when there is none to show.
     */
    fun getJarvisMaintenanceInfo(): Pair<String, String>? {
        val underMaintenance = vmInjectionWrapper.maintenance.isModuleAvailable("jarvis")
        // A pair is returned only when isUnderMaintenance("jarvis") is false and maintenanceFor
        // returns data. A missing message or title becomes an empty string.
        if (!underMaintenance) {
            val data = vmInjectionWrapper.maintenance.findActiveModuleMaintenance("jarvis")
            if (data != null) {
                return Pair(data.message ?: "", data.title ?: "")
            }
        }
        return null
    }

    fun getMaintenanceStatus(): String? {
        val underMaintenance = vmInjectionWrapper.maintenance.isModuleAvailable("jarvis")
        if (!underMaintenance) {
            return vmInjectionWrapper.maintenance.findActiveModuleMaintenance("jarvis")?.message
        }
        return null
    }

    fun getMaintenanceDescription(): String {
        // Reads the current maintenance entry rather than the "jarvis" one, with an empty string
        // when there is none.
        return vmInjectionWrapper.maintenance.findActiveInfinityMaintenance()?.message ?: ""
    }

    fun getMaintenanceTitle(): String {
        return vmInjectionWrapper.maintenance.findActiveInfinityMaintenance()?.title ?: ""
    }

    /**
     * Posts [target] to the navigation channel, or signals that the network is unavailable when an http target is
     * opened without a connection.
     *
     * @param target the navigation target
     * @param postEvent whether the events are posted instead of set
     * @param isSecure whether an http target is opened as a secure page
     * @param tokenVersion the token version of a secure page
     */
    fun navigate(target: Label, postEvent: Boolean = false, isSecure: Boolean = false, tokenVersion: String = "1") {
        // Offline navigation to an http url is replaced by the network-unavailable signal and the
        // target is dropped. Non-http targets still navigate when offline.
        if (target.name.isHttpUrl() && !vmInjectionWrapper.networkManager.isConnected()) {
            if (postEvent) {
                ViewModelFactories.postEvent(_networkUnavailableEvent)
            } else {
                ViewModelFactories.installFactory(_networkUnavailableEvent)
            }
        } else {
            if (target.name.isHttpUrl() && isSecure) {
                // This replaces any bundleData the caller set on target, because target is mutated
                // in place. A secure target carries only these two extras.
                val map = mapOf(
                    "sg.com.brilalor.spservices.IsSecure" to "true",
                    "sg.com.brilalor.spservices.TokenVersion" to tokenVersion
                )
                target.node = BundleData(0, 0, false, false, 0, -1, -1, -1, -1, map, null, null, null)
            }
            // postEvent chooses postValue so that callers off the main thread can use this.
            // Otherwise the value is set synchronously and must be on the main thread.
            if (postEvent) {
                _navigateEvent.postValue(ContentEvent(target))
            } else {
                _navigateEvent.value = ContentEvent(target)
            }
        }
    }

    /**
     * Opens an http [url] either in a chrome tab or in the in-app web view.
     */
    fun navigateToWebView(url: String, title: String? = null, titleId: Int? = null, openAccount: String? = null,
                          isSecure: String? = null, tokenVersion: String? = null) {
        // A non-http url is ignored without any event.
        if (url.isHttpUrl()) {
            // A secure request ("true") always goes to the in-app web view, even when the url is
            // allowlisted for a chrome tab.
            if (shouldOpenExternalBrowserByCustomChromeTab(url) && "true" != isSecure) {
                openExternalBrowserByChromeTab(url)
            } else {
                val map = HashMap<String, String>()
                if (title != null) {
                    map["sg.com.brilalor.spservices.Title"] = title
                }
                if (titleId != null) {
                    map["sg.com.brilalor.spservices.TitleId"] = titleId.toString()
                }
                if (openAccount != null) {
                    map["sg.com.brilalor.spservices.OpenAccount"] = openAccount
                }
                // Any non-null isSecure is forwarded, not just "true". The token version defaults
                // to "1" only in that case.
                if (isSecure != null) {
                    map["sg.com.brilalor.spservices.IsSecure"] = isSecure
                    map["sg.com.brilalor.spservices.TokenVersion"] = tokenVersion ?: "1"
                }
                // navigate is called with postEvent false, so this method must run on the main
                // thread.
                navigate(Label(url, BundleData(0, 0, false, false, 0, -1, -1, -1, -1, map, null, null, null)))
            }
        }
    }

    /**
     * Get the url of the play store for the app.
     * @return the play store url
     */
    fun getPlayStoreUrl(): String {
        return vmInjectionWrapper.appConfigManager.preferences.readString("urls_play_store").run {
            // A blank remote value, including whitespace only, falls back to the market scheme url
            // for this package.
            if (this.isBlank()) "market://details?id=sg.com.brilalor.spservices" else this
        }
    }

    /**
     * Get the share utilities quest id from the remote config.
     * @return the utilities quest id
     */
    fun getShareUtilityQuestId(): String {
        return vmInjectionWrapper.appConfigManager.preferences.readString("community_config_share_utilities")
    }

    /**
     * Handle general errors.
     * If the error is handled within the base view model (unauthorized, maintenance or network unavailable error),
     * return true.
     */
    fun handleError(e: ResourceError): Boolean {
        var handled = true

        // Returns false only for error types other than these three, leaving the caller to show
        // its own message. UNAUTHORIZED calls logout first, which subclasses may override, then
        // posts the description, with null becoming an empty string.
        when (e.type) {
            ResourceError.ErrorType.UNAUTHORIZED -> {
                logout()
                // postValue allows this to be called from a background thread.
                _unauthorizedEvent.postValue(ContentEvent(e.underlyingErrorDescription.orEmpty()))
            }
            ResourceError.ErrorType.MAINTENANCE -> {
                checkMaintenance()
                ViewModelFactories.postEvent(_maintenanceDialogEvent)
            }
            ResourceError.ErrorType.NETWORK_UNAVAILABLE -> {
                ViewModelFactories.postEvent(_networkUnavailableEvent)
            }
            else -> handled = false
        }

        return handled
    }

    /**
     * Backs on the main dispatcher by invoking [consumer]
     * @param consumer the main consumer of backing on the main thread
     */
    suspend inline fun backOnMain(crossinline consumer: () -> Unit) {
        withContext(vmInjectionWrapper.coroutineContext.main) {
            consumer()
        }
    }

    /**
     * Passes the data of a successful [r] to [onSuccess], or handles its error.
     * Errors not handled by [handleError] go to [ignoredResourceError], or to the general error channel when it is
     * null.
     */
    fun <R> handleApiResponse(r: ResourceV2<R>, ignoredResourceError: ((ResourceError) -> Unit)? = null,
                              discardResult: Boolean = false, onSuccess: (data: R) -> Unit) {
        when (r) {
            is ResourceV2.Success -> {
                // A Success with null data and discardResult false posts a general error and never
                // calls onSuccess. With discardResult true, onSuccess receives Unit regardless of
                // the data.
                if (!discardResult) {
                    r.data?.let {
                        onSuccess(it)
                    } ?: _generalError.applyDefaultTheme()
                } else {
                    onSuccess(Unit as R)
                }
            }

            is ResourceV2.Error -> {
                if (!handleError(r.error)) {
                    // invoke returns Unit rather than null when a handler is given, so the general
                    // error is posted only when ignoredResourceError itself is null.
                    ignoredResourceError?.invoke(r.error)
                            ?: _generalError.postValue(TextContent(r.error.message))
                }
            }
        }
    }

    /**
     * Maps the ResourceV2 flow to its data on the IO dispatcher, handling errors and upstream exceptions.
     */
    fun <T> Flow<ResourceV2<T>>.handleError(ignoredResourceError: ((ResourceError) -> Unit)? = null)
            : Flow<T> {
        return flow {
            // flowOn moves collection of the receiver flow onto the IO dispatcher, while emit
            // below still runs in the collector's context. Only errors not handled by handleError
            // reach ignoredResourceError or the general error, and Error items emit nothing
            // downstream.
            flowOn(vmInjectionWrapper.coroutineContext.io)
                    .catch { err ->
                        val location = this@BaseViewModel.javaClass.simpleName
                        val error = "Got exception from upstream: ${err.message}"
                        // lazily created shared log dispatcher
                        val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        logger?.log(location, error, LogLevel.ERROR)
                        _generalError.applyDefaultTheme()
                    }
                    .collect { res ->
                        when (res) {
                            is ResourceV2.Success -> {
                                // The data is emitted as is, so a Success with null data reaches
                                // the collector as null when T is nullable.
                                // handleErrorAndEmptyBody turns that case into a general error
                                // instead.
                                emit(res.data as T)
                            }
                            is ResourceV2.Error -> {
                                if (!handleError(res.error)) {
                                    ignoredResourceError?.invoke(res.error)
                                            ?: _generalError.postValue(TextContent(res.error.message))
                                }
                            }
                        }
                    }
        }
    }

    /**
     * Maps the ResourceV2 flow to its data on the IO dispatcher, handling errors and upstream exceptions. A success
     * without data posts a general error instead of emitting.
     */
    fun <T> Flow<ResourceV2<T>>.handleErrorAndEmptyBody(ignoredResourceError: ((ResourceError) -> Unit)? = null)
            : Flow<T> {
        return flow {
            flowOn(vmInjectionWrapper.coroutineContext.io)
                    .catch { err ->
                        val location = this@BaseViewModel.javaClass.simpleName
                        val error = "Got exception from upstream: ${err.message}"
                        // lazily created shared log dispatcher
                        val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        logger?.log(location, error, LogLevel.ERROR)
                        _generalError.applyDefaultTheme()
                    }
                    .collect { res ->
                        when (res) {
                            is ResourceV2.Success -> {
                                res.data?.let {
                                    emit(it)
                                } ?: _generalError.applyDefaultTheme()
                            }
                            is ResourceV2.Error -> {
                                if (!handleError(res.error)) {
                                    ignoredResourceError?.invoke(res.error)
                                            ?: _generalError.postValue(TextContent(res.error.message))
                                }
                            }
                        }
                    }
        }
    }

    /** The same as [flow].handleError(...), for callers that pass the flow as the first argument. */
    @JvmName("handleErrorOfFlow")
    fun <T> handleError(flow: Flow<ResourceV2<T>>, ignoredResourceError: ((ResourceError) -> Unit)? = null)
            : Flow<T> = flow.handleError(ignoredResourceError)

    /** The same as [flow].handleErrorAndEmptyBody(...), for callers that pass the flow as the first argument. */
    @JvmName("handleErrorAndEmptyBodyOf")
    fun <T> handleErrorAndEmptyBody(flow: Flow<ResourceV2<T>>, ignoredResourceError: ((ResourceError) -> Unit)? = null)
            : Flow<T> = flow.handleErrorAndEmptyBody(ignoredResourceError)

    /**
     * Posts the url to the chrome tab navigation channel.
     *
     * @param url the url to open
     */
    fun openExternalBrowserByChromeTab(url: String) {
        url.postStringEvent(_navigateChromeTabEvent)
    }

    /**
     * Checks whether this URL should be opened in an external browser: it has to be an http url that either matches
     * the url checker or the whitelisted external paths and urls of the remote config.
     */
    fun shouldOpenExternalBrowser(url: String?): Boolean {
        var open = false

        // The url checker patterns are substring matches and are tried before the remote config
        // lists. Anything that is not an http url is never opened externally.
        if (url.isHttpUrl() && url != null) {
            open = shouldOpenByUrlChecker(url) || shouldOpenExternalBrowserByCustomChromeTab(url)
        }

        return open
    }

    /**
     * Sends the stat to the tracker -- using [TrackScreenViewData]
     * @param screenName the analytics screen name
     * @param contentCategory the analytics content category
     * @param extras additional properties
     */
    fun trackScreenView(screenName: String, contentCategory: String = "", vararg extras: Pair<String, String>) {
        val trackingHelper = vmInjectionWrapper.analyticsTracker
        val viewItem = TrackScreenViewData.Builder().apply {
            setScreenName(screenName)
            setContentCategory(contentCategory)

            for ((key, value) in extras) {
                setExtraValues(key, value)
            }
        }.build()

        trackingHelper.trackSelection(viewItem)
    }

    /**
     * Sends the stat to the tracker -- using [TrackScreenViewData]
     * @param trackData tracked instance using Builder
     */
    fun trackScreenView(trackData: TrackData) = vmInjectionWrapper.analyticsTracker.trackSelection(trackData)

    /**
     * Send a custom screen view event to the analytics tracker.
     * @param data the screen view data
     */
    fun trackCommonGaScreen(data: TrackData) {
        vmInjectionWrapper.analyticsTracker.trackSelection(data)
    }

    /**
     * Send a custom screen view event to the analytics tracker.
     * @param screenName screen name
     */
    fun trackCommonGaScreen(screenName: String) {
        vmInjectionWrapper.analyticsTracker.trackSelection(TrackScreenViewData.Builder().apply {
            setScreenName(screenName)
        }.build())
    }

    /**
     * Send a custom screen view event to the analytics tracker. Allow passing the content category.
     * @param screenName screen name
     * @param contentCategory content category
     */
    fun trackCommonGaScreen(screenName: String, contentCategory: String) {
        vmInjectionWrapper.analyticsTracker.trackSelection(TrackScreenViewData.Builder().apply {
            setScreenName(screenName)
            setContentCategory(contentCategory)
        }.build())
    }

    /**
     * Send a custom screen view event to the analytics tracker using dialog impression event.
     * @param screenName screen name
     * @param contentCategory content category for the dialog
     */
    fun trackCommonGaDialogScreen(screenName: String, contentCategory: String) {
        // Dialog screens go to the underlying tracker's trackButtonClick, a screen view under the dialog's own
        // screen name, not to trackSelection.
        vmInjectionWrapper.analyticsTracker.tracker.trackButtonClick(TrackScreenViewData.Builder().apply {
            setScreenName(screenName)
            setContentCategory(contentCategory)
        }.build())
    }

    /**
     * Sends a click event with optional extra params to the tracker.
     *
     * @param category The name of the category
     * @param label The label for the action
     * @param extras additional params
     */
    fun trackClickEvent(category: String, label: String, vararg extras: Pair<String, String>) {
        val trackingHelper = vmInjectionWrapper.analyticsTracker
        val viewItem = TrackViewInteractionData.Builder().apply {
            setAction("Click")
            setCategory(category)
            setLabel(label)

            extras.forEach { (key, value) ->
                setExtraValues(key, value)
            }
        }.build()

        trackingHelper.trackView(viewItem)
    }

    /**
     * Sends a click event on a specific dialog to the tracker.
     *
     * @param dialogName Name of the dialog from which the click event is being fired
     * @param category The name of the category
     * @param label The label for the action
     */
    fun trackClickGaDialog(dialogName: String, category: String, label: String) {
        val trackingHelper = vmInjectionWrapper.analyticsTracker
        val viewItem = TrackViewInteractionData.Builder().apply {
            setAction("Click")
            setCategory(category)
            setLabel(label)
        }.build()

        // Dialog clicks pass the dialog name separately from the interaction data.
        trackingHelper.tracker.trackCustomEvent(dialogName, viewItem)
    }

    /**
     * Send a standard ga click event to the analytics tracker.
     * @param category ga category value
     * @param label ga label value
     */
    fun trackCommonGaClick(category: String, label: String) {
        vmInjectionWrapper.analyticsTracker.trackView(TrackViewInteractionData.Builder().apply {
            this.setAction("Click")
            this.setCategory(category)
            this.setLabel(label)
        }.build())
    }

    /**
     * Sends a click event for a CTA button to the tracker.
     *
     * @param category The name of the category
     * @param cta The text on the CTA button
     */
    fun trackCtaClickEvent(category: String, cta: CharSequence) = trackClickEvent(category, "$cta Button")

    /**
     * Sends a swipe event with optional extra params to the tracker.
     *
     * @param category The name of the category
     * @param label The label for the action
     * @param extras Any additional parameters
     */
    fun trackSwipeEvent(category: String, label: String, vararg extras: Pair<String, String>) {
        val trackingHelper = vmInjectionWrapper.analyticsTracker
        val viewItem = TrackViewInteractionData.Builder().apply {
            setAction("Swipe")
            setCategory(category)
            setLabel(label)

            extras.forEach { (key, value) ->
                setExtraValues(key, value)
            }
        }.build()

        trackingHelper.trackView(viewItem)
    }

    /**
     * Sends an impression event with optional extra params to the tracker.
     *
     * @param category The name of the category
     * @param label The label for the action
     * @param extras Any additional parameters
     */
    fun trackImpressionEvent(category: String, label: String, vararg extras: Pair<String, String>) {
        val trackingHelper = vmInjectionWrapper.analyticsTracker
        val viewItem = TrackViewInteractionData.Builder().apply {
            setAction("Impressions")
            setCategory(category)
            setLabel(label)

            extras.forEach { (key, value) ->
                setExtraValues(key, value)
            }
        }.build()

        // Impressions go to trackImpression on the underlying tracker, whereas clicks and swipes
        // go through trackView.
        trackingHelper.tracker.trackImpression(viewItem)
    }

    /**
     * Sends an impression event with banner label text to the tracker.
     *
     * @param category The name of the category
     * @param creative creative content that includes ad id and name
     * @param index position index of the banner
     */
    fun trackCreativeImpression(category: String, creative: CreativeContent, index: Int) {
        val trackingHelper = vmInjectionWrapper.analyticsTracker
        val viewItem = TrackViewInteractionData.Builder().apply {
            setAction("Impressions")
            setCategory(category)
            setLabel(formatEventLabelBanner(creative, index))
        }.build()

        trackingHelper.tracker.trackImpression(viewItem)
    }

    /**
     * Sends a click event with banner label text to the tracker.
     *
     * @param category The name of the category
     * @param creative creative content that includes ad id and name
     * @param index position index of the banner
     */
    fun trackCreativeClick(category: String, creative: CreativeContent, index: Int) {
        val trackingHelper = vmInjectionWrapper.analyticsTracker
        val viewItem = TrackViewInteractionData.Builder().apply {
            setAction("Click")
            setCategory(category)
            setLabel(formatEventLabelBanner(creative, index))
        }.build()

        trackingHelper.trackView(viewItem)
    }

    /**
     * Sends a success result event to the tracker.
     *
     * @param category The name of the category
     * @param extras Any additional parameters
     */
    fun trackSuccessResultEvent(category: String, vararg extras: Pair<String, String>) =
        trackResultEvent(category = category, label = "Success", extras = extras)

    /**
     * Sends a failure result event to the tracker.
     *
     * @param category The name of the category
     * @param extras Any additional parameters
     */
    fun trackFailureResultEvent(category: String, vararg extras: Pair<String, String>) =
        trackResultEvent(category = category, label = "Failure", extras = extras)

    /**
     * Sends a custom result event to the tracker.
     * @param action String value to represent the Action which the user performed before the event was triggered
     * @param category String value to represent the Category of the ga event
     * @param label String value to represent the Identifier that provides additional information associated with the event
     * @param extras additional properties
     */
    fun trackCustomResultEvent(action: String, category: String, label: String, vararg extras: Pair<String, String>) {
        trackResultEvent(action = action, category = category, label = label, extras = extras)
    }

    /**
     * Sends a status update event with a new state to the tracker.
     *
     * @param state The state to be updated to
     * @param extras Any additional parameters
     */
    fun trackStatusUpdateEvent(state: String, vararg extras: Pair<String, String>) {
        val trackingHelper = vmInjectionWrapper.analyticsTracker
        val viewItem = TrackStateUpdateData.Builder().apply {
            setState(state)

            extras.forEach { (key, value) ->
                setExtraValues(key, value)
            }
        }.build()

        trackingHelper.trackView(viewItem)
    }
}
