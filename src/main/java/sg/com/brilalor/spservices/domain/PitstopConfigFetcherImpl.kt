/*
 * Foreground and background lifecycle events drive the fetching. ON_START builds a fresh coroutine
 * scope and refreshes if the network is connected, and ON_STOP cancels that scope and clears the
 * throttle. A refresh collects the repository flow on the io dispatcher into a
 * MaintenanceCollector, which writes maintenanceList and posts to mutableConfig.
 * refreshMaintenance clears the throttle first, so a manual call is never skipped by the
 * ten-second check.
 */
package sg.com.brilalor.spservices.domain

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AppForegroundTracker
import app.analytics.DateProvider
import app.repository.MaintenanceRepository
import app.event.ConsumableEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mapper.MaintenanceMapper
import app.domain.MaintenanceRepository as PitstopConfigFetcher
import java.util.Date
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext

/**
 * Implementation of [PitstopConfigFetcher]. Fetches maintenance data while the app is in the foreground, at most
 * once every ten seconds, and notifies observers of [config] whenever the data is updated.
 */
internal class PitstopConfigFetcherImpl(
    private val networkManager: NetworkManager,
    private val maintenanceRepository: MaintenanceRepository,
    lifecycleOwner: LifecycleOwner,
    private val dispatchers: CoroutineContext,
    internal val maintenanceMapper: MaintenanceMapper,
    private val dateProvider: DateProvider
) : PitstopConfigFetcher, LifecycleObserver {

    private var scope: CoroutineScope? = null
    /**
     * Zero means no refresh is recorded, and then the ten-second check always passes.
     */
    private var lastRefreshTime: Long = 0L
    internal var maintenanceList: List<MaintenanceData>? = null

    internal val mutableConfig = MutableLiveData<ConsumableEvent>()
    override val maintenanceState: LiveData<ConsumableEvent> = mutableConfig

    /**
     * The owner must be an AppForegroundTracker; any other owner makes this cast throw.
     */
    init {
        (lifecycleOwner as AppForegroundTracker).lifecycleRegistry.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onBackground() {
        // Cancelling stops any fetch still collecting, so lastRefreshTime from that fetch is never
        // written.
        scope?.cancel()
        lastRefreshTime = 0L
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onForeground() {
        // A cancelled scope cannot launch again, so each start needs a new one.
        scope = CoroutineScope(SupervisorJob() + dispatchers.main)
        if (networkManager.isConnected()) {
            refreshMaintenanceData()
        }
    }

    /**
     * Refreshes the pitstop parameters manually.
     */
    override fun refreshMaintenance() {
        lastRefreshTime = 0L
        refreshMaintenanceData()
    }

    /**
     * Empty until the first successful fetch.
     */
    override fun getMaintenanceData(): List<MaintenanceData> = maintenanceList ?: emptyList()

    fun refreshMaintenanceData() {
        val now = Date().time
        // Refresh at most once every ten seconds.
        if ((now - lastRefreshTime) > 10000L) {
            // Before the first ON_START the scope is null and nothing is launched.
            scope?.launch(dispatchers.io) {
                maintenanceRepository.getMaintenanceData().collect(MaintenanceCollector(this@PitstopConfigFetcherImpl))
                // Set only after the flow completes, so calls made while a fetch runs pass the
                // check and can start another; the time recorded is when the fetch began.
                lastRefreshTime = now
            }
        }
    }
}
