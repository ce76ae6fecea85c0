package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.ScreenRoutes
import app.analytics.TextContent
import app.event.ContentEvent
import app.model.BundleData
import app.model.Label
import app.repository.ChargingRepository
import app.viewmodel.coroutines.ViewModelDependencies
import ev.MaintenanceConfig
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.ev.ChargingSession
import sg.com.brilalor.spservices.model.ev.EVCHARGING
import sg.com.brilalor.spservices.model.ev.ScanQrNavSource
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel

/**
 * The entry of a charge (ScanQrEntryFragment): with the user's latest session refreshed
 * ([evRepository]), a session still going on opens the charging state of that session, otherwise
 * the QR scan is shown ([scanResultMutable] carries the route); a failed refresh shows its message.
 */
class ScanQREntryViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    maintenanceConfig: MaintenanceConfig,
    featureToggleManager: FeatureToggleManager,
    userProvider: UserProvider,
    val evRepository: ChargingRepository,
) : EvBaseViewModel(vmInjectionWrapper, maintenanceConfig, featureToggleManager, userProvider) {

    val userRepository: UserProvider get() = userProvider

    /** Where the charge was started from (home's scan, the EV screens, maintenance). */
    var navSource: ScanQrNavSource = EVCHARGING

    val scanResultMutable = MutableLiveData<ContentEvent<Label>>()
    val messageMutable = MutableLiveData<TextContent>()

    /** False while the observer is added: a session loaded earlier (by another screen) is not this refresh's. */
    private var listening = false

    private val sessionObserver = Observer<Resource<ChargingSession>?> { resource ->
        when {
            !listening -> Unit
            resource == null || resource.isLoading -> Unit
            resource.isSuccess -> onLatestSession(resource.peekData())
            else -> messageMutable.value = TextContent(resource.peekError()?.message)
        }
    }

    init {
        evRepository.chargingSession.observeForever(sessionObserver)
        listening = true
    }

    private fun onLatestSession(session: ChargingSession?) {
        val status = session?.status
        if (session?.orderId.isNullOrEmpty() || status in ENDED) {
            scanResultMutable.value = ContentEvent(Label(ScreenRoutes.SCAN_QR_ENTRY_ACTIVITY))
        } else {
            // flags 8: this entry closes as the session's state opens.
            val extras = hashMapOf(
                "sg.com.brilalor.spservices.Status" to (status ?: ""),
                "sg.com.brilalor.spservices.OrderId" to session!!.orderId!!
            )
            scanResultMutable.value = ContentEvent(Label(ScreenRoutes.EV_CHARGING_STATE_ACTIVITY,
                BundleData(8, 0, false, false, 0, -1, -1, -1, -1, extras, null, null, null)))
        }
    }

    override fun onCleared() {
        evRepository.chargingSession.removeObserver(sessionObserver)
        super.onCleared()
    }

    private companion object {
        /** Statuses of a session that is over: a new charge may start. */
        val ENDED = setOf("COMPLETED", "REFUNDED", "FAILED", "CANCELLED", "TIMEDOUT", "REJECTED", "ERROR")
    }
}
