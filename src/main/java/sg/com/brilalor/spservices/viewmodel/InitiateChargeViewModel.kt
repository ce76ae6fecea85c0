package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.MutableLiveData
import app.analytics.TrackingEvent
import app.domain.AppStateProvider
import app.injection.EventTracker
import app.repository.ChargingRepository
import app.repository.EvaRepository
import app.viewmodel.coroutines.ViewModelDependencies
import ev.ChargerValidator
import ev.MaintenanceConfig
import tracking.Analytics
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UserProvider

@BaseViewModel.MaintenanceObserverExempt
class InitiateChargeViewModel (
    viewModelInjectionWrapper: ViewModelDependencies,
    evaRepository: EvaRepository,
    appConfigManager: AppStateProvider,
    userProvider: UserProvider,
    chargingRepository: ChargingRepository,
    featureToggleManager: FeatureToggleManager,
    maintenanceConfig: MaintenanceConfig,
    chargerValidator: ChargerValidator
) : EvValidateChargerViewModel (
    viewModelInjectionWrapper = viewModelInjectionWrapper,
    userProvider = userProvider,
    appStorage = chargingRepository,
    appConfigManager = appConfigManager,
    chargerValidator = chargerValidator,
    featureToggleManager = featureToggleManager,
    maintenanceConfig = maintenanceConfig
) {
    /**
     * Some
     */
    val chargeStage = MutableLiveData<Int>()

    /** null while the serial number field is empty, 1 while it is incomplete, 2 once it is complete. */
    val chargeInputType = MutableLiveData<Int?>()

    /** Where to send the user before a charger can be validated (the EV terms, or sign-in). */
    val routeRequest get() = errorEvents

    /** The validated charger. */
    val chargerInfo get() = navigationEvents

    /** Why the charger could not be validated. */
    val errorMessage get() = state

    /** Validates the charger whose serial number, after the selected prefix, the user entered. */
    fun validateSerialNumber(serialNumber: String) = validateTnc(selectedPrefix + serialNumber)

    /**
     * orderId is used only on success and message only on failure. A null category or message goes
     * into the map as it is.
     */
    fun logChargeResult(category: String?, success: Boolean, orderId: String?, message: String?) {
        if (success) {
            @Suppress("UNCHECKED_CAST")
            val event = TrackingEvent("success", hashMapOf("category" to category) as Map<String, String>)
            // Add the order id to the event when one is given
            (event.properties as? HashMap<String, String?>)
                ?.takeIf { !orderId.isNullOrEmpty() }
                ?.put("eva_orderid", orderId)
            Analytics.track("InitiateChargeViewModel", event)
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
