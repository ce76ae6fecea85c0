package app.domain

import androidx.lifecycle.LiveData
import app.analytics.Preferences
import app.event.ContentEvent
import sg.com.brilalor.spservices.domain.ScreenState
import sg.com.brilalor.spservices.model.AppUpdateModel

interface AppStateProvider {
    val isUpdateAvailable: Boolean
    val showUpdateBanner: LiveData<Boolean>
    val appUpdateState: LiveData<ContentEvent<AppUpdateModel>?>
    fun dismissUpdatePrompt()
    /**
     * ExploreRepositoryImpl reads item action URLs from these preferences, keyed by each item's
     * url tag.
     */
    val preferences: Preferences
    val authState: LiveData<ScreenState>
    val lastSyncTime: Long

    /**
     * The font size chosen for the Compose screens, in percent.
     */
    fun fontSizePercent(): Long
    fun darkModeEnabled(): Boolean

    /** The app's settings from the server's client config (the screens read URLs and texts from it). */
    fun getConfig(): Preferences = preferences

    fun remoteConfig(): Preferences = preferences

    /** True once the app is up: its client config has loaded (a notification tap routes then). */
    fun appAliveLiveData(): LiveData<Boolean> = showUpdateBanner
}
