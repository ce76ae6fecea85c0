/*
 * Shared base for EV screens. checkAppStatus tests the app version and the maintenance state, and
 * publishes a one-off AppStatus event when the flow must stop. The class also supplies user
 * identifiers and feature-flag lookups drawn from FeatureToggleManager, MaintenanceConfig and
 * UserProvider.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.coroutines.ViewModelDependencies
import ev.MaintenanceConfig
import app.event.ContentEvent
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import sg.com.brilalor.spservices.viewmodel.EvSession

open class EvBaseViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    protected val maintenanceConfig: MaintenanceConfig,
    protected val featureToggleManager: FeatureToggleManager,
    val userProvider: UserProvider
) : BaseViewModel(vmInjectionWrapper) {

    /**
     * Subclasses write here. Screens observe appStatusLiveData, the same object read-only.
     */
    protected val appStatus = MutableLiveData<ContentEvent<AppStatus>>()
    val appStatusLiveData = appStatus as LiveData<ContentEvent<AppStatus>>

    /**
     * Posts [AppStatus.FORCE_UPDATE] or [AppStatus.MAINTENANCE] and returns false when the
     * flow cannot continue; returns true otherwise.
     */
    fun checkAppStatus(): Boolean = if (!isAppVersionValid()) {
        // postValue allows the check to run off the main thread. The version check comes first, so
        // an outdated app under maintenance reports only FORCE_UPDATE.
        appStatus.postValue(ContentEvent(AppStatus.FORCE_UPDATE))
        false
    } else if (isUnderMaintenance()) {
        appStatus.postValue(ContentEvent(AppStatus.MAINTENANCE))
        false
    } else {
        true
    }

    fun isAppVersionValid() = featureToggleManager.isAppVersionValid()

    fun isEvaEnabled() = featureToggleManager.isEvaEnabled()

    fun getUserId(): String {
        val id = userProvider.getDeviceId()
        // A device id that is empty or only whitespace is replaced by the literal "no".
        return if (id.isBlank()) "no" else id
    }

    fun getUserType(): String {
        // "user" for a signed-in user or one who accepted the terms, else "guest".
        return if (userProvider.getUserId().isNotBlank()) "user"
        else if (userProvider.hasAcceptedTerms()) "user" else "guest"
    }

    fun saveUserId(id: String) {
        // getUserId and getUserType read other fields, not this one.
        EvSession.setUserId(id)
    }

    fun isUnderMaintenance() = maintenanceConfig.isMaintenanceActive()

    /**
     * Reports the charge-history V2 toggle, the same flag EvChargingHistoryViewModel checks to
     * choose its data source.
     */
    fun isFeatureActive() = featureToggleManager.isEvChargeHistoryV2Enabled()
}
