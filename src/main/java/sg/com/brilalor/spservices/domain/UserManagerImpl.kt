/*
 * Holds the signed-in user's session: it stores credentials and the user decoded from them,
 * refreshes credentials and tears everything down on logout. Work runs in a replaceable coroutine
 * scope, switching between the main and I/O dispatchers. setUser pushes data into the providers
 * and, once terms are accepted, either checks authenticators or collects user segmentation.
 * refreshCredentials feeds a successful result back through setUserFromIdToken, while some
 * failures lead to logout, which clears local state on main and notifies the backend on I/O. init
 * registers the instance as a lifecycle observer, so maintenance state is observed only between
 * start and stop.
 */
package sg.com.brilalor.spservices.domain

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import app.analytics.AppForegroundTracker
import app.analytics.TrackingEvent

import app.domain.AnalyticsTracker
import app.domain.AppStateProvider
import app.domain.MaintenanceRepository
import app.domain.MaintenanceAvailability
import app.domain.UserManager
import app.domain.PremiseRepository
import app.domain.Resettable
import app.domain.auth.AuthenticatorsUseCase

import app.datastore.AppStorage

import app.domain.ForceUpdateCollector
import app.event.ConsumableEvent

import app.logging.LogDispatcher
import app.logging.LogLevel

import app.repository.CredentialsStore
import app.repository.UserSegmentationSource

import tracking.Analytics

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.core.trace.TraceConfigManager
import sg.com.brilalor.spservices.model.Credentials
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.getUserFromIdToken
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.isCompliant
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class UserManagerImpl(
    // Arguments
    private val networkManager: NetworkManager,
    private val authRepository: CredentialsStore,
    private val userProvider: UserProvider,
    private val utilitiesProvider: UtilitiesProvider,
    private val coroutineContext: sg.com.brilalor.spservices.arch.coroutine.CoroutineContext,
    private val traceConfigManager: TraceConfigManager,
    private val sessionManager: Resettable,
    private val preferencesStore: AppStorage,
    private val premiseRepository: PremiseRepository,
    lifecycleOwner: LifecycleOwner,
    appStateProvider: AppStateProvider,
    private val userSource: UserSegmentationSource,
    private val maintenance: MaintenanceAvailability,
    private val stateMonitor: MaintenanceRepository,
    private val authenticatorsUseCase: AuthenticatorsUseCase,
    private val featureToggleManager: sg.com.brilalor.spservices.core.FeatureToggleManager
) : UserManager, LifecycleObserver {
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; the scope is a var
     * because resetScope swaps in a new one.
     */
    private var scope = CoroutineScope(SupervisorJob() + coroutineContext.main)
    /**
     * Passed to utilitiesProvider.updateUser on every setUser call.
     */
    var authenticated: Boolean = false
    private val pending = AtomicBoolean(false)
    /**
     * Tracks whether the user's credentials are being refreshed.
     */
    private val refreshing = AtomicBoolean(false)

    /**
     * Backs messages; it is internal, so code in the same module can post to it while outside
     * callers see only LiveData.
     */
    internal val mutableCredentialsState = MutableLiveData<ConsumableEvent>()
    private val credentialsState: LiveData<ConsumableEvent> = mutableCredentialsState

    /**
     * Backs uiState and is handed to AnalyticsTracker.report when the authenticator check returns
     * Success(false).
     */
    private val mutableUserState = MutableLiveData<ConsumableEvent>()
    private val userState: LiveData<ConsumableEvent> = mutableUserState

    /**
     * Suspends for as long as the segmentation flow keeps emitting, with each item handled by a
     * ForceUpdateCollector bound to this manager.
     */
    private suspend fun observeUsers() {
        userSource.getUserSegmentationList().collect(ForceUpdateCollector(this))
    }

    /**
     * Decoding the ID token can throw; any exception is logged and ends the session through
     * logout.
     */
    private fun setUserFromIdToken(credentials: Credentials) {
        try {
            setUser(credentials to credentials.getUserFromIdToken())
        } catch (exception: Exception) {
            LogDispatcher.logError("UserManagerImpl", exception)
            logout()
        }
    }

    /**
     * The credentials are stored before the user, and both before the I/O coroutine starts, so the
     * coroutine can read authRepository.getCredentials().
     */
    override fun setUser(credentialPair: Pair<Credentials, User>) {
        sessionManager.onStart()

        authRepository.setCredentials(credentialPair.first)
        userProvider.setUser(credentialPair.second)

        // For example, with terms accepted and the toggle off, observeUsers runs at once; with the
        // toggle on, Success(false) reports the state, and any other emission calls observeUsers
        // once per emission.
        scope.launch(coroutineContext.io) {
            utilitiesProvider.updateUser(credentialPair.second, authenticated)

            if (userProvider.hasAcceptedTerms()) {
                if (featureToggleManager.isUserFlowEnabled()) {
                    authenticatorsUseCase.checkAuthenticators(authRepository.getCredentials().accessToken).collect {
                        if(it is ResourceV2.Success && it.data == false) {
                            AnalyticsTracker.report(mutableUserState)
                        } else {
                            observeUsers()
                        }
                    }
                } else {
                    observeUsers()
                }

            }
        }
    }

    override fun clearError() {
        userProvider.clear()
    }

    /**
     * Refreshes the user's credentials. After fetching, credentials will be submitted to the authentication repository.
     *
     * @param credentials the credentials whose refresh token is used.
     * @param logoutOnFailure set to true if failure to refresh credentials should cause logout, false otherwise.
     */
    fun refreshCredentials(credentials: Credentials, logoutOnFailure: Boolean) {
        // A call made while a refresh is still running returns at once. The flag is cleared when
        // the refresh coroutine completes, however it ends.
        if (refreshing.get()) return

        // Publishes a loading resource before the network call, so observers see progress at once.
        refreshing.set(true)
        userProvider.setResource(Resource.loading(null))

        scope.launch(coroutineContext.io) {
            val result = authRepository.refreshCredentials(credentials.refreshToken)

            if (result is ResourceV2.Error) {
                if (logoutOnFailure) {
                    // Network-unavailable and timeout errors keep the session even when
                    // logoutOnFailure is true; any other error type logs out. The error resource
                    // is published in both cases.
                    when (result.error.type) {
                        ResourceError.ErrorType.NETWORK_UNAVAILABLE, ResourceError.ErrorType.TIMEOUT -> { /* do nothing */ }
                        else -> logout()
                    }
                }

                userProvider.setResource(Resource.error(result.error))
                refreshing.set(false)
            } else if (result is ResourceV2.Success) {
                // Setting the user runs on main; the !! throws if a Success carries null data.
                scope.launch(this@UserManagerImpl.coroutineContext.main) { setUserFromIdToken(result.data!!) }

                userProvider.setResource(Resource.success(null))
                refreshing.set(false)
            }
        }.invokeOnCompletion { refreshing.set(false) }
    }

    /**
     * Delegates to userProvider, so observers see every setUser and clearUser made through it.
     */
    override val user: LiveData<User>
        get() = userProvider.observeUser()

    /**
     * The EIN deferred is awaited first, so it finishes before the device result is read; neither
     * value is returned.
     */
    private suspend fun unregisterDevice(
        deferredEin: Deferred<ResourceV2<Boolean>>?,
        deferredAccount: Deferred<ResourceV2<Boolean>>?,
        traceId: String?
    ) {
        deferredEin?.await()

        // Unregister the device for notifications as necessary
        val deviceResult = deferredAccount?.await()?.takeIf { !traceId.isNullOrEmpty() }

        if (deviceResult is ResourceV2.Error) {
            LogDispatcher.getInstance()?.log("UserManagerImpl", "Device unregister failed : $traceId", LogLevel.ERROR)

        }
    }

    /**
     * Cancelling also stops an in-flight refresh, whose completion handler then resets the
     * refreshing flag; the fresh scope lets later calls launch again.
     */
    override fun resetScope() {
        // Cancel tasks
        scope.cancel()
        scope = CoroutineScope(SupervisorJob() + coroutineContext.main)
    }

    override fun logout() {
        // Resetting the flag lets the overlay warning appear again in the next session.
        seenOverlayDialog.set(false)
        // Computed before launching because the main coroutine below sets the user to null.
        val isEin = userProvider.observeUser().value?.hasUportalScope() ?: false
            || userProvider.observeUser().value?.hasRbacScope() ?: false
        // Alert repository to state change
        scope.launch(coroutineContext.main) {
            premiseRepository.refreshPremise()
            userProvider.setUser(null)
            utilitiesProvider.refresh(null)
            authRepository.clearSession()
            sessionManager.onStart()
        }

        // Notify backend
        scope.launch(coroutineContext.io) { // Creates a coroutine confined to the I/O thread
            // The download runs only when stored credentials exist and the user had the uportal or
            // RBAC scope; otherwise unregisterDevice skips it.
            val document =
                if (authRepository.getStoredCredentials() != null && isEin) userProvider.downloadDocument() else null
            // fetchDocument runs only for a non-blank trace ID; a null or blank one leaves the
            // deferred null.
            val accountDeferred =
                traceConfigManager.currentTraceId().takeIf { !it.isNullOrBlank() }
                    ?.let { userProvider.fetchDocument(it) }
            unregisterDevice(document, accountDeferred, traceConfigManager.currentTraceId())
            // Clear trace and credentials
            traceConfigManager.clearTrace()

            // Cleared only after unregisterDevice has awaited both backend calls.
            preferencesStore.clearNotificationRegistrationId()

            // Final clearing returns to main and runs only after the I/O work above has finished.
            scope.launch(this@UserManagerImpl.coroutineContext.main) {
                authRepository.clearCredentials()
                userProvider.clearUser()

                Analytics.track("UserManagerImpl", TrackingEvent("logout"))
            }
        }
    }

    /**
     * Registered when the owner starts and removed in onBackground, so maintenance updates are
     * handled only while the app is in the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onForeground() {
        stateMonitor.maintenanceState.observeForever(sessionObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onBackground() {
        stateMonitor.maintenanceState.removeObserver(sessionObserver)
    }

    /**
     * Only users with the uportal or RBAC scope have their bills, segments and accounts cleared;
     * the document is fetched again only if credentials are still stored.
     */
    override fun clearUtilitiesData() {
        if (userProvider.observeUser().value?.hasUportalScope() ?: false || userProvider.observeUser().value?.hasRbacScope() ?: false) {
            scope.launch(coroutineContext.main) {
                utilitiesProvider.clearBills(null)
                utilitiesProvider.clearSegments(null)
                utilitiesProvider.clearAccounts(null)
            }
            scope.launch(coroutineContext.io) {
                if (authRepository.getStoredCredentials() != null) {
                    val downloadDeferred = userProvider.downloadDocument()
                    downloadDeferred.await()
                }
            }
        }
    }

    /**
     * True whenever any credentials are stored, whether or not they are compliant.
     */
    override val isSessionActive: Boolean
        get() = authRepository.getStoredCredentials() != null

    /** Set once the overlay warning has been shown; logout clears it for the next session. */
    private val seenOverlayDialog = AtomicBoolean(false)

    override fun hasSeenOverlayDialog(): Boolean = seenOverlayDialog.get()

    override fun setHasSeenOverlayDialog() {
        seenOverlayDialog.set(true)
    }

    override val isLoading: Boolean
        get() = userProvider.hasActiveSession()

    override val uiState: LiveData<ConsumableEvent>
        get() = userState

    override val messages: LiveData<ConsumableEvent>
        get() = credentialsState

    /**
     * Refreshes only stored credentials that pass isCompliant, with logout on failure; missing or
     * non-compliant credentials just log a warning.
     */
    override fun submit() {
        authRepository
            .getStoredCredentials()
            ?.run { if (isCompliant()) this else null }
            ?.let { refreshCredentials(credentials = it, logoutOnFailure = true) }
            ?: LogDispatcher.getInstance()?.log("UserManagerImpl", "Refresh scope failed: not found", LogLevel.WARNING)
    }

    /**
     * runBlocking holds the delivering thread until updateMaintenance returns. This property must
     * stay above init, because registering with the lifecycle can dispatch ON_START at once.
     */
    private val sessionObserver = Observer<ConsumableEvent> { event ->
        if (event is ConsumableEvent) {
            runBlocking { maintenance.updateMaintenance(event) }
        }
    }

    /**
     * lifecycleOwner must be an AppForegroundTracker, or the cast throws. The empty observer keeps
     * authState active for as long as the owner is alive.
     */
    init {
        scope.launch(coroutineContext.main) {
            utilitiesProvider.refresh(onboarding = null)
        }

        appStateProvider.authState.observe(lifecycleOwner, Observer { })
        (lifecycleOwner as AppForegroundTracker).lifecycleRegistry.addObserver(this)
    }
}
