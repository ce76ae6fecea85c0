/*
 * Validates an EV charger serial, but only after checking that the user's accepted terms version
 * is current. At construction it loads the allowed serial prefixes from preferences, falls back to
 * one built-in prefix, and preselects the first one. validateTnc is the entry point. It compares
 * the configured latest terms version with the stored one, and posts a route when acceptance is
 * needed or no user is loaded. Otherwise it collects the validator's flow on the main scope.
 * Results reach the screen through read-only LiveData views backed by private mutable fields.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.analytics.TextContent
import app.analytics.ScreenRoutes

import app.ev.model.ChargerInfo

import app.repository.ChargingRepository

import app.viewmodel.coroutines.ViewModelDependencies

import app.model.RouteRequest

import app.util.compareVersions

import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.hasEvaScope
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel

import app.domain.AppStateProvider

import ev.ChargerValidator
import ev.MaintenanceConfig

import app.event.ContentEvent
import sg.com.brilalor.spservices.model.resource.ResourceV2

open class EvValidateChargerViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    userProvider: UserProvider,
    private val appStorage: ChargingRepository,
    private val appConfigManager: AppStateProvider,
    private val chargerValidator: ChargerValidator,
    featureToggleManager: FeatureToggleManager,
    maintenanceConfig: MaintenanceConfig

) : EvBaseViewModel(viewModelInjectionWrapper, maintenanceConfig, featureToggleManager, userProvider) {


    /**
     * Carries a route to open instead of validating: MAIN when terms must be accepted, WELCOME
     * when no user is loaded.
     */
    val errorEvents: LiveData<ContentEvent<RouteRequest>>
        get() = mutableErrorEvents
    private val mutableErrorEvents: MutableLiveData<ContentEvent<RouteRequest>> = MutableLiveData()

    val navigationEvents: LiveData<ContentEvent<ChargerInfo>>
        get() = mutableNavigationEvents
    private val mutableNavigationEvents: MutableLiveData<ContentEvent<ChargerInfo>> = MutableLiveData()

    /**
     * Holds the message of a failed charger validation.
     */
    val state: LiveData<TextContent>
        get() = mutableState
    private val mutableState: MutableLiveData<TextContent> = MutableLiveData()

    val chargingPrefixes: LiveData<List<String>>
        get() = mutableChargingPrefixes
    private val mutableChargingPrefixes: MutableLiveData<List<String>> = MutableLiveData()

    var selectedPrefix: String = ""

    /**
     * An empty or missing preference list falls back to one default prefix. This leaves
     * chargingPrefixes non-empty after construction, and selectedPrefix takes its first entry.
     */
    init {
        selectedPrefix = ""
        appConfigManager.preferences.readStringList("eva_config_charging_point_prefix").orEmpty().let { chargingPoints ->
            mutableChargingPrefixes.value =
                when {
                    chargingPoints.isNotEmpty() -> chargingPoints
                    else -> listOf("SG-SMO-")
                }
        }
        selectedPrefix = chargingPrefixes.value?.firstOrNull() ?: "SG-SMO-"
    }

    /**
     * False when the prefix list has no value, or when the serial starts with none of the
     * prefixes.
     */
    fun containsChargingPrefix(serial: String): Boolean {
        return chargingPrefixes.value?.any { prefix ->
            serial.startsWith(prefix)
        } ?: false
    }

    fun validateTnc(serial: String) {

        // Does nothing further when checkAppStatus returns false.
        if (!checkAppStatus()) {
            return
        }

        userProvider.getUser().value?.let { user ->
            val tncLatestVersion = appConfigManager.preferences.readString("eva_config_current_tnc_version")
            // If the primary stored version is blank, the fallback stored version is used instead.
            // Both reads pass 0.9.0 as their default argument.
            var userTncVersion = appStorage.tncVersion.read("0.9.0")
            if (userTncVersion.isBlank()) {
                userTncVersion = appStorage.fallbackTncVersion.read("0.9.0")
            }

            // Acceptance is required only when a latest version is configured and the user either
            // lacks the EVA scope or has a different version. Example: latest 1.2.0 with stored
            // 1.1.0 compares nonzero, so MAIN is posted. With no latest version configured, the
            // check is skipped entirely.
            val mustAcceptTnc = tncLatestVersion.isNotEmpty() &&
                    (!user.hasEvaScope() || userTncVersion.compareVersions(tncLatestVersion) != 0)

            if (mustAcceptTnc) {
                mutableErrorEvents.value = ContentEvent(RouteRequest(ScreenRoutes.MAIN, null))
            } else {
                // When nothing is stored yet, both stored versions are seeded with the latest one,
                // so the next call compares equal.
                if (tncLatestVersion.isNotEmpty() && userTncVersion.isEmpty()) {
                    appStorage.tncVersion.write(tncLatestVersion)
                    appStorage.fallbackTncVersion.write(tncLatestVersion)
                }

                onMain {
                    // Success with null data posts nothing; an error posts its message to state.
                    chargerValidator.validateCharger(serial).collect { result ->
                        when (result) {
                            is ResourceV2.Success -> result.data?.let { mutableNavigationEvents.value = ContentEvent(it) }
                            is ResourceV2.Error -> mutableState.value = TextContent(result.error.message)
                        }
                    }
                }
            }
        } ?: kotlin.run {
            mutableErrorEvents.value = ContentEvent(RouteRequest(ScreenRoutes.WELCOME, null))
        }
    }

}
