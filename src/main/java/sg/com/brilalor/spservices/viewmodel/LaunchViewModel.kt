package sg.com.brilalor.spservices.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.ReminderPlanner
import app.analytics.StringResolver
import app.domain.AppStateProvider
import app.domain.FirebaseDynamicLinkService
import app.event.ContentEvent
import app.repository.UserAccessHelper
import app.viewmodel.coroutines.LaunchObserver
import app.viewmodel.coroutines.LaunchOnboardingHandler
import app.viewmodel.coroutines.LaunchReferralHandler
import app.viewmodel.coroutines.ViewModelDependencies
import com.facebook.FacebookSdk
import sg.com.brilalor.spservices.domain.ScreenState
import sg.com.brilalor.spservices.model.AppUpdateModel
import sg.com.brilalor.spservices.model.community.ReferralShareMetaData
import sg.com.brilalor.spservices.repository.UserProvider

class LaunchViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val appConfigManager: AppStateProvider,
    val userAccessHelper: UserAccessHelper,
    val reminderPlanner: ReminderPlanner,
    val userProvider: UserProvider,
    val stringProvider: StringResolver,
    val deepLinkResolver: FirebaseDynamicLinkService
) : BaseViewModel(viewModelInjectionWrapper) {

    // region -- values
    var appUpdate: AppUpdateModel? = null

    var retries: Int = 0
    var referralShareMetaData: ReferralShareMetaData? = null

    enum class LaunchDestination {
        APP_UPDATE, TNC, ONBOARDING, LOGIN, MAIN
    }

    val destination = MediatorLiveData<ContentEvent<LaunchDestination>>()
    val networkStatus = MutableLiveData<ScreenState>()
    /**
     * Both observers are kept in fields so onCleared can remove these same instances.
     * observeForever is not bound to a lifecycle, so without that removal they would outlive this
     * view model.
     */
    private val onUpdateChanged: Observer<ScreenState> = LaunchObserver(this, 0)
    private val onConfigChanged: Observer<Boolean> = LaunchObserver(this, 1)

    val ready = MutableLiveData<Boolean>()
    val isReady: LiveData<Boolean> = ready

    var pendingUri: Uri? = null
    // endregion

    // region -- initializers
    init {
        // region -- react to routing events
        destination.addSource(
            appConfigManager.appUpdateState,
            appUpdate@{ event ->

                if (event?.isPending == true) {
                    event.consume()
                    // The as cast throws ClassCastException if the content is not an
                    // AppUpdateModel.
                    appUpdate = event.content as AppUpdateModel
                    return@appUpdate navigateTo(LaunchDestination.APP_UPDATE)

                } else if (event == null) {
                    // Only a null event routes to the start screen. A non-null event that is no
                    // longer pending is ignored.
                    routeToStartScreen()
                }

            })

        // endregion

        // region -- wait for config passing
        appConfigManager.authState.observeForever(onUpdateChanged)
        appConfigManager.showUpdateBanner.observeForever(onConfigChanged)
        // endregion

    }
    // endregion

    // region -- overrides
    override fun onCleared() {
        super.onCleared()
        appConfigManager.authState.removeObserver(onUpdateChanged)
        appConfigManager.showUpdateBanner.removeObserver(onConfigChanged)
    }
    // endregion

    // region -- internal routing
    /**
     * Check if tnc needs to be shown, otherwise show onboarding
     * or continue to main.
     */
    fun routeToStartScreen() {

        // If tnc_version is blank, this whole block is skipped and no destination is set.
        appConfigManager.preferences.readString("tnc_version").takeIf { it.isNotBlank() }?.let { tncVersion ->

            // region Analytics
            if (tncVersion == userAccessHelper.cachedUsers) {

                // Analytics starts only when the cached value equals tncVersion. That same
                // condition leads to ONBOARDING or MAIN below, never TNC.
                initAnalytics()

            }
            // endregion

            if (tncVersion != userAccessHelper.cachedUsers) {

                // region -- Show Terms and Conditions Page
                navigateTo(LaunchDestination.TNC)
                // endregion

            } else if (!userAccessHelper.appDataStore.getOnboardingModel().hasSeenAllOnboarding()) {

                // Only links from the content host are resolved as dynamic links
                var tryDynamicLink: Uri? = pendingUri?.takeIf { it.host == "contents.app-links.example" }

                // A link from any other host, or no pending link, goes straight to ONBOARDING.
                if (tryDynamicLink != null) {
                    // A non-null result leaves routing to the two handlers and skips the
                    // ONBOARDING fallback. A null result falls through to it.
                    if (deepLinkResolver.withCallbacks(tryDynamicLink, LaunchOnboardingHandler(this, tryDynamicLink), LaunchReferralHandler(tryDynamicLink, this)) != null) {
                        return
                    }
                }

                // region -- ShowOnboarding Page
                return navigateTo(LaunchDestination.ONBOARDING)
                // endregion

            } else {

                return navigateTo(LaunchDestination.MAIN)

            }

        }
    }
    // endregion

    // region -- implementation

    /**
     * Reloads the accepted T&C version from storage, so the next routing compares against what was
     * saved.
     */
    fun refreshTncState() {
        userAccessHelper.cachedUsers = userAccessHelper.appDataStore.getAcceptedTncVersion()
    }

    /**
     * Initialize analytic subscribers.
     */
    fun initAnalytics() {

        // Consent is given once: each setting is switched on only while it is still off.
        val isAnalyticsDecided = FacebookSdk.getAdvertiserIDCollectionEnabled()
        if (!isAnalyticsDecided) {
            FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        }

        // Switching auto init on also initialises the SDK fully.
        if (!FacebookSdk.getAutoInitEnabled()) {
            FacebookSdk.setAutoInitEnabled(true)
        }

        // Switching automatic app events on also starts tracking the application's activities.
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
            FacebookSdk.setAutoLogAppEventsEnabled(true)
        }

    }
    // endregion

    // region -- navigation

    /**
     * Prevent navigating to the same destination twice.
     */
    fun navigateTo(dest: LaunchDestination) {
        // A repeat request for the current destination is dropped, even after the earlier event
        // was consumed, because the value stays in place.
        if (destination.value?.content != dest) {
            destination.value = ContentEvent(dest)
        }
    }
    // endregion

}
