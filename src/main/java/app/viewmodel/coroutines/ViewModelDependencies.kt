package app.viewmodel.coroutines

import androidx.lifecycle.LiveData
import app.analytics.TrackingHelper
import app.domain.AppStateProvider
import app.domain.MaintenanceRepository
import app.domain.MaintenanceAvailability
import app.domain.UserManager
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.domain.NetworkManager

/**
 * Groups the collaborators shared by view models.
 */
class ViewModelDependencies(
    val networkManager: NetworkManager,
    val appConfigManager: AppStateProvider,
    val userManager: UserManager,
    val coroutineContext: CoroutineContext,
    val analyticsTracker: TrackingHelper,
    val maintenance: MaintenanceAvailability,
    val featureToggleManager: FeatureToggleManager,
    val pitstopConfigFetcher: MaintenanceRepository
) {
    /** The dispatchers that view models switch to: [coroutineContext]. */
    val dispatchers: CoroutineContext get() = coroutineContext

    /** The app-alive signal that view models follow: [AppStateProvider.appAliveLiveData]. */
    val aliveSource: AliveSource get() = AliveSource(appConfigManager.appAliveLiveData())

    class AliveSource(val liveData: LiveData<Boolean>)
}
