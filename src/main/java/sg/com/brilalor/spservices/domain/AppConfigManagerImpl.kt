/*
 * Keeps app-wide configuration in sync with a remote JSON source and exposes the outcome as
 * LiveData for screen state, update prompts and a readiness flag. The constructor hooks the
 * instance onto the owner's lifecycle. Each start creates a fresh coroutine scope, then fetches
 * the config when connected or reapplies a stored JSON copy when not, and each stop cancels that
 * scope and clears the refresh throttle. Fetched and stored JSON both pass through flattenJson
 * into a Properties set handed to remoteConfig, which preferences exposes and the update check
 * reads by flattened key. Fetch failures are sorted by error type into separate actions run on the
 * main dispatcher, and each is logged.
 */
package sg.com.brilalor.spservices.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import app.analytics.AppForegroundTracker
import app.analytics.DateProvider
import app.analytics.JsonResourceSource
import app.analytics.PropertyConfigWriter
import app.analytics.Preferences
import app.analytics.PropertyConfig
import app.camera2.FragmentChartObserver
import app.domain.AppStateProvider
import app.domain.ConfigUnavailableAction
import app.domain.OnConfigFetchAppUnavailable
import app.domain.OnConfigFetchCertError
import app.event.ContentEvent
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.repository.UserAccessHelper

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.AppUpdateModel
import sg.com.brilalor.spservices.model.AppUpdateType
import sg.com.brilalor.spservices.model.resource.ResourceError.ErrorType
import sg.com.brilalor.spservices.model.resource.ResourceV2

import app.time.Clock

import java.util.LinkedHashMap
import java.util.Properties

class AppConfigManagerImpl(
    private val networkManager: NetworkManager,
    private val configService: JsonResourceSource,
    private val settings: UserAccessHelper,
    private val dispatchers: CoroutineContext,
    lifecycleOwner: LifecycleOwner,
    private val errorReporter: DateProvider
) : LifecycleObserver, AppStateProvider {

    /**
     * Clock reading of the last started fetch; zero means no throttle applies, which
     * dismissUpdatePrompt and onBackground use to force the next refresh through.
     */
    var lastRefreshMillis = 0L
    /**
     * Null until the first ON_START and cancelled on each ON_STOP; every launch goes through it,
     * so fetches and their main-thread follow-ups only run while the owner is started.
     */
    private var scope: CoroutineScope? = null

    /**
     * Backs authState: set to LOADING when a fetch starts and to SUCCESS once a fetched config has
     * been applied.
     */
    val _status = MutableLiveData<ScreenState>()
    override val authState: LiveData<ScreenState> = _status

    private val _appUpdate = MutableLiveData<ContentEvent<AppUpdateModel>?>()
    override val appUpdateState: LiveData<ContentEvent<AppUpdateModel>?> = _appUpdate

    /**
     * Backs showUpdateBanner; it turns true each time a fetched config has been applied and is
     * never reset here.
     */
    private val _configReady = MutableLiveData<Boolean>()
    override val showUpdateBanner: LiveData<Boolean> = _configReady

    private val remoteConfig: PropertyConfigWriter = PropertyConfig()

    override val isUpdateAvailable: Boolean
        get() = settings.appDataStore.isUpdateAvailable

    init {
        // The owner passed in must also be an AppForegroundTracker or the cast below throws;
        // registering on its lifecycleRegistry is what drives onForeground and onBackground.
        networkManager.connectionState.observe(lifecycleOwner, FragmentChartObserver(this))
        (lifecycleOwner as AppForegroundTracker).lifecycleRegistry.addObserver(this)
    }

    override fun dismissUpdatePrompt() {
        // Clearing the timestamp makes the ten-second check in refreshConfig pass, so dismissing
        // triggers a fresh fetch while the scope is active.
        lastRefreshMillis = 0L
        refreshConfig()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onForeground() {
        // A new scope is needed on every start because the previous one was cancelled on stop;
        // SupervisorJob keeps one failed child from cancelling its siblings.
        scope = CoroutineScope(SupervisorJob() + dispatchers.main)
        settings.appDataStore.setBackgroundState(false)
        // Offline starts fall back to the stored config text so that preferences still has values
        // without a fetch.
        if (networkManager.isConnected)
            refreshConfig()
        else {
            try {
                val localFile = settings.appDataStore.localConfig
                val json = JsonParser.parseString(localFile).asJsonObject
                // An empty stored object leaves the current properties untouched; unparsable or
                // non-object text throws and lands in the catch below.
                if (json.size() > 0) {
                    Properties().let { p ->
                        flattenJson(json, "", p)
                        remoteConfig.putProperties(p)
                    }
                }
            } catch (e: Exception) {
                logDispatcher()?.log(
                    "AppConfigManager",
                    "Exception occurred while loading local config",
                    LogLevel.ERROR
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * Creates the shared LogDispatcher instance on first use with double-checked locking on its
     * class, so callers on the main and io coroutines end up with one instance.
     */
    private fun logDispatcher(): LogDispatcher? {
        if (LogDispatcher.instance == null) {
            synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
            }
        }
        return LogDispatcher.instance
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onBackground() {
        settings.appDataStore.setBackgroundState(true)
        scope?.cancel()
        // Reset so the refresh on the next start is never throttled, even if the app returns
        // within ten seconds.
        lastRefreshMillis = 0L
    }

    override val preferences: Preferences
        get() = remoteConfig

    /**
     * Does nothing when no scope exists yet; refreshConfig uses it to hop from the io coroutine
     * back to the main dispatcher before setting LiveData values.
     */
    private fun launchOnMain(block: () -> Unit) {
        scope?.launch(dispatchers.main) { block() }
    }

    // Flattens nested objects into properties whose keys are joined with "_"
    private fun flattenJson(
        json: JsonObject,
        path: String,
        properties: Properties
    ) {
        // For {"app":{"version":{"force_update":true}}} the recursion passes path "app", then
        // "app_version", yielding key "app_version_force_update" with value "true", the form
        // refreshConfig reads. Elements that are JSON null match no branch and are dropped.
        for (key in json.keySet()) {
            val elem = json[key]
            // Only the top level has a blank path, so top-level keys get no leading underscore.
            val nextPath: String = if (path.isBlank()) "" else "${path}_"
            when (elem) {
                is JsonObject ->
                    flattenJson(elem, nextPath + key, properties)
                is JsonArray -> { // List
                    // Empty arrays are skipped, so their key is absent rather than holding an
                    // empty list.
                    if (elem.size() == 0)
                        continue
                    val firstItem = elem[0]
                    // The first item decides the shape of the whole array: a primitive first item
                    // gives a list of strings, anything else gives a list of ordered maps, one per
                    // item.
                    if (firstItem is JsonPrimitive) {
                        val values = elem.map { it.asString }
                        properties[nextPath + key] = values
                    } else {
                        val values = elem.map {
                            val map = LinkedHashMap<String, String>()
                            try {
                                val jsonObject = it.asJsonObject
                                for (itemKey in jsonObject.keySet()) {
                                    // Nested values inside an item are kept as their JSON text
                                    // rather than flattened further.
                                    if (jsonObject[itemKey] is JsonPrimitive)
                                        map[itemKey] = jsonObject[itemKey].asString
                                    else
                                        map[itemKey] = jsonObject[itemKey].toString()
                                }
                            } catch (e: IllegalStateException) {
                                // an item that is not an object keeps the entries read so far
                            }
                            map
                        }
                        properties[nextPath + key] = values
                    }
                }
                is JsonPrimitive ->
                    // primitives are stored under the flattened key
                    properties[nextPath + key] = elem.asString
            }
        }
    }

    fun refreshConfig() {
        val now = Clock.now()
        // Calls within REFRESH_DELAY_MS of the last started fetch are ignored; with
        // lastRefreshMillis at 50000, a call at 58000 is dropped and one at 60001 goes through.
        if (now - lastRefreshMillis > REFRESH_DELAY_MS) {
            _status.value = ScreenState.LOADING
            // The fetch runs on the io dispatcher; every result is applied on main through
            // launchOnMain.
            scope?.launch(dispatchers.io) {
                val data = configService.fetchResource()
                when (data) {
                    is ResourceV2.Success -> {
                        val json = data.data
                        json?.let {
                            launchOnMain {
                                Properties().let { p ->
                                    flattenJson(it, "", p)
                                    // The raw fetched JSON is persisted as text before its
                                    // flattened properties are applied.
                                    settings.appDataStore.saveRemoteConfig(it.toString())
                                    remoteConfig.putProperties(p)
                                    _configReady.postValue(true)
                                    // A missing or blank urls_play_store value falls back to
                                    // PLAY_STORE_URL.
                                    val playStoreUrl = remoteConfig.readString("urls_play_store").takeIf { it1 -> !it1.isBlank() } ?: PLAY_STORE_URL
                                    // The force flag is checked first, so a forced update wins
                                    // when both update flags are true.
                                    val appUpdate: AppUpdateModel? = when {
                                        remoteConfig.readBoolean("app_version_force_update")
                                        -> AppUpdateModel(
                                            AppUpdateType.FORCE,
                                            remoteConfig.readString("app_version_force_update_message"),
                                            playStoreUrl,
                                            remoteConfig.readString("app_version_new_update_version")
                                        )
                                        remoteConfig.readBoolean("app_version_new_update") -> {
                                            // A soft update whose version equals the installed
                                            // appVersion, for example both "2.3.0", clears any
                                            // pending prompt and reports SUCCESS without building
                                            // a model.
                                            if (remoteConfig.readString("app_version_new_update_version") == settings.appDataStore.appVersion) {
                                                _appUpdate.value = null
                                                _status.value = ScreenState.SUCCESS
                                                return@launchOnMain
                                            }
                                            AppUpdateModel(
                                                AppUpdateType.SOFT,
                                                remoteConfig.readString("app_version_new_update_message"),
                                                playStoreUrl,
                                                remoteConfig.readString("app_version_new_update_version")
                                            )
                                        }
                                        else -> null
                                    }
                                    // Each new model is wrapped in a fresh ContentEvent; when no
                                    // update applies, null is posted, which clears an earlier
                                    // prompt.
                                    appUpdate?.let { au ->
                                        _appUpdate.value = ContentEvent(au)
                                    } ?: run {
                                        _appUpdate.value = null
                                    }
                                    _status.value = ScreenState.SUCCESS
                                }
                            }
                        } ?: run {
                            // A success that carries no JSON is handled the same way as an
                            // app-unavailable error.
                            launchOnMain(OnConfigFetchAppUnavailable(this@AppConfigManagerImpl))
                            logDispatcher()?.log(
                                "AppConfigManager",
                                "Fetch Client Config without data",
                                LogLevel.ERROR
                            )
                        }
                    }
                    is ResourceV2.Error -> {
                        when (data.error.type) {
                            // Connectivity failures, including a general SSL exception, share one
                            // action; an unacceptable certificate gets its own action, and every
                            // other type falls to the app-unavailable action.
                            ErrorType.TIMEOUT, ErrorType.UNKNOWN_HOST, ErrorType.SSL_EXCEPTION, ErrorType.NETWORK_UNAVAILABLE -> {
                                launchOnMain(ConfigUnavailableAction(this@AppConfigManagerImpl))
                                logDispatcher()?.log(
                                    "AppConfigManager",
                                    "Failed to fetch CC due to network unavailable",
                                    LogLevel.ERROR
                                )
                            }
                            ErrorType.SSL_UNACCEPTABLE_CERT -> {
                                launchOnMain(OnConfigFetchCertError(this@AppConfigManagerImpl))
                                logDispatcher()?.log(
                                    "AppConfigManager",
                                    "Failed to fetch Client Config due to certificate Issue",
                                    LogLevel.ERROR
                                )
                            }
                            else -> {
                                launchOnMain(OnConfigFetchAppUnavailable(this@AppConfigManagerImpl))
                                logDispatcher()?.log(
                                    "AppConfigManager",
                                    "Failed to fetch Client Config due to app unavailable",
                                    LogLevel.ERROR
                                )
                            }
                        }
                    }
                }
            }
            // Recorded as soon as the fetch is launched, not when it finishes, so a second call
            // within ten seconds is dropped even while the first is still in flight.
            lastRefreshMillis = now
        }
    }

    /**
     * REFRESH_DELAY_MS is the throttle window for refreshConfig; PLAY_STORE_URL is the fallback
     * used when the config has no non-blank urls_play_store.
     */
    companion object {
        // 10 seconds
        private const val REFRESH_DELAY_MS: Long = 1000 * 10L
        private const val PLAY_STORE_URL = "market://details?id=sg.com.brilalor.spservices"
    }

    /**
     * This and the two members below read settings.appDataStore on every access rather than
     * caching a value.
     */
    override val lastSyncTime: Long
        get() = settings.appDataStore.lastSyncTime()

    override fun fontSizePercent(): Long = settings.appDataStore.getComposeFontSizeScale()

    override fun darkModeEnabled(): Boolean = settings.appDataStore.getComposeDarkMode()
}
