/*
 * Provides the access, toggle and maintenance checks shared by the Tengah screens, and a flow
 * operator that turns WebSocket resources into plain values plus disconnect reasons. The checks
 * build on each other: [isBlocked] feeds [isOperational], [isReadOnly] and [isRestricted], and the
 * maintenance check also feeds [isPaymentRestricted].
 */
package sg.com.brilalor.spservices.viewmodel.tengah

import fcu.model.FcuDisconnectReason
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.payment2.PaymentAvailability
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import app.fcu.state.DeviceType
import fcu.status.AccessRules

open class TengahBaseViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val featureToggleManager: FeatureToggleManager,
    val accessRules: AccessRules,
    val paymentSettings: PaymentAvailability
) : BaseViewModel(viewModelInjectionWrapper) {
    val remoteConfig = viewModelInjectionWrapper.appConfigManager.preferences

    /**
     * True only for a logged-in user whose account is not locked and when no maintenance status is
     * set.
     */
    fun isOperational() = isAuthenticated() && !isBlocked()

    val maintenanceMessage get() = remoteConfig.readString("ccs_config_maintenance_message")

    // Unwraps successful resources and maps errors to a disconnect reason for the callback
    fun <T> Flow<ResourceV2<out T>>.handleWebSocketError(onError: ((FcuDisconnectReason?) -> Unit)?): Flow<T> =
        flow {
            // flowOn moves the upstream resource flow onto the main dispatcher, so the error
            // callback and the emits run there.
            this@handleWebSocketError.flowOn(vmInjectionWrapper.dispatchers.main).collect {
                when (it) {
                    is ResourceV2.Success -> {
                        // An unchecked cast: the value is handed on as T without any runtime type
                        // check.
                        emit(it.data as T)
                    }

                    is ResourceV2.Error -> {
                        // An error emits no value and does not end collection, so later successes
                        // still flow through. Error types outside the five mapped ones reach the
                        // callback as null; any other ResourceV2 value emits nothing.
                        onError?.invoke(
                            when (it.error.type) {
                                ResourceError.ErrorType.MAINTENANCE -> FcuDisconnectReason.MAINTENANCE
                                ResourceError.ErrorType.WS_FCU_CONTROL_ERROR -> FcuDisconnectReason.CONTROL_COMMAND
                                ResourceError.ErrorType.WS_INVALID_REQUEST -> FcuDisconnectReason.INVALID_REQUEST
                                ResourceError.ErrorType.WS_FAILED_TO_CONNECT -> FcuDisconnectReason.SHADOW_STATE_LOST
                                ResourceError.ErrorType.WS_FCU_NOT_PAIRED -> FcuDisconnectReason.NOT_PAIRED
                                else -> null
                            }
                        )
                    }
                }
            }
        }

    fun isAuthenticated() = accessRules.isLoggedIn()

    fun isBlocked() = accessRules.isLocked() || hasMaintenanceStatus()

    /**
     * Any non-empty maintenance status counts as maintenance and blocks the user through
     * [isBlocked].
     */
    fun hasMaintenanceStatus() = !maintenanceStatus.isNullOrEmpty()

    fun isServiceEnabled(service: DeviceType): Boolean {
        // The smart-device toggle gates every type. ICU then needs its own toggle, and every other
        // type falls back to the FCU toggle.
        return featureToggleManager.isSmartDeviceEnabled() && when (service) {
            DeviceType.ICU -> featureToggleManager.isIcuEnabled()
            else -> featureToggleManager.isFcuEnabled()
        }
    }

    /**
     * Payment is restricted by an account-level disable, by maintenance, or when PayNow is
     * unavailable.
     */
    fun isPaymentRestricted() = accessRules.isPaymentDisabled()
            || hasMaintenanceStatus()
            || !paymentSettings.isActionAvailable(PaymentAvailability.PaymentAction.PAYNOW)

    fun isReadOnly(): Boolean = accessRules.isViewOnly() || isBlocked()

    /**
     * Reports only the WebSocket feature toggle, which [TengahAirConControlViewModel.reconnect]
     * requires before connecting.
     */
    fun isTengahEnabled() = featureToggleManager.isWebSocketEnabled()

    fun isRestricted(): Boolean = accessRules.isAccessRestricted() || isBlocked()

}
