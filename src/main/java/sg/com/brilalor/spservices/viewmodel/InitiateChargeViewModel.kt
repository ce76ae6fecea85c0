package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.MutableLiveData
import app.analytics.PremiseChangedEvent
import app.domain.AppStateProvider
import app.injection.EventTracker
import app.repository.ChargingSessionViewModel
import app.repository.EvaViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import ev.ChargerValidator
import ev.MaintenanceConfig
import tracking.Analytics
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UserProvider

@BaseViewModel.MaintenanceObserverExempt
class InitiateChargeViewModel (
    viewModelInjectionWrapper: ViewModelDependencies,
    evaViewModel: EvaViewModel,
    appConfigManager: AppStateProvider,
    private val userProvider: UserProvider,
    chargingSessionViewModel: ChargingSessionViewModel,
    featureToggleManager: FeatureToggleManager,
    maintenanceConfig: MaintenanceConfig,
    chargerValidator: ChargerValidator
) : EvValidateChargerViewModel (
    vmdWrapper = viewModelInjectionWrapper,
    userProvider = userProvider,
    chargingSessionViewModel = chargingSessionViewModel,
    appConfigManager = appConfigManager,
    chargerValidator = chargerValidator,
    featureToggleManager = featureToggleManager,
    maintenanceConfig = maintenanceConfig
) {
    /**
     * Some
     */
    val chargeStage = MutableLiveData<Int>()

    /**
     * orderId is used only on success and message only on failure. A null category or message goes
     * into the map as it is.
     */
    fun logChargeResult(category: String?, success: Boolean, orderId: String?, message: String?) {
        if (success) {
            val event = PremiseChangedEvent("success", hashMapOf("category" to category))
            // Only overwrite an order id entry that the event already carries
            event.properties
                ?.takeIf { !orderId.isNullOrEmpty() && it.containsKey("eva_orderid") }
                ?.put("eva_orderid", orderId)
            Analytics.logEvent("InitiateChargeViewModel", event)
        } else {
            // Failures are sent through EventTracker, not Analytics, so success and failure reach
            // different trackers. Both are tagged with this class name.
            EventTracker.track("failure",
                mapOf(
                    "category" to category,
                    "message" to message
                ),
                "InitiateChargeViewModel")
        }
    }
}
