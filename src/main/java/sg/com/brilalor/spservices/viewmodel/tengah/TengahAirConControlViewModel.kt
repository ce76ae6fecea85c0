/*
 * Drives one air-conditioning unit's control screen: it turns status pushes from [fcuConnection]
 * into control values and visible buttons, and turns user taps into commands sent back. The
 * premise from [utilitiesProvider] supplies the cooling account that [reconnect] uses to open a
 * connection for [fcuId]. Each status then goes through [applyFcuStatus]. Shadow-state statuses
 * first refresh [fcuCapabilities] and raise errors or anomaly alerts. [updateButtonStates] then
 * reads those capabilities to decide which buttons show. [fcuId] must be set before any command or
 * reconnect, since every command and the status filter use it.
 */
package sg.com.brilalor.spservices.viewmodel.tengah

import app.analytics.ScreenRoutes
import app.analytics.TextContent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.ConsumableEvent
import app.event.ContentEvent
import fcu.model.FcuDeviceInfo
import fcu.model.FcuDisconnectReason
import fcu.model.FcuStatus
import app.viewmodel.coroutines.ObservedValueReceiver
import app.tengah.coroutines.UnpairFcuJob
import app.tengah.coroutines.renameFcuCoroutine
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.ViewModelObserver
import app.model.BundleData
import app.model.Label
import app.payment2.PaymentAvailability
import app.repository.FcuRepository
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.tengah.FcuAnomalyAlertType
import sg.com.brilalor.spservices.model.tengah.FcuCommandState
import sg.com.brilalor.spservices.model.tengah.FcuOnOff
import sg.com.brilalor.spservices.model.tengah.FcuOperationMode
import sg.com.brilalor.spservices.model.tengah.FcuStatusCommand
import sg.com.brilalor.spservices.model.tengah.FcuSwingSetting
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import app.fcu.state.FcuEnabledState
import app.fcu.state.FcuUiStatus
import app.fcu.state.FcuUiVisibility
import fcu.status.FcuStatusManager
import fcu.status.AccessRules

class TengahAirConControlViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val fcuConnection: FcuStatusManager,
    featureToggleManager: FeatureToggleManager,
    private val utilitiesProvider: UtilitiesProvider,
    internal val tengahProvider: FcuRepository,
    accessRules: AccessRules,
    paymentSettings: PaymentAvailability
) : TengahBaseViewModel(
    viewModelInjectionWrapper, featureToggleManager, accessRules, paymentSettings
), ObservedValueReceiver<Resource<PremiseResponseModel>?> {

    var statuses: List<FcuStatus>? = null
    var syncing = false
    /**
     * When non-null it is returned by [findCoolingAccountNumber] without looking at the premise at
     * all.
     */
    var cachedAccountNumber: String? = null

    /**
     * Null until the first successful premise arrives; while null, [reconnect] refuses to connect.
     */
    var premise: PremiseResponseModel? = null

    private val mutableAnomalyAlert = MutableLiveData<FcuAnomalyAlertType>()
    val anomalyAlert: LiveData<FcuAnomalyAlertType> = mutableAnomalyAlert

    /**
     * Each callback records an analytics click and then sends a command that carries only the
     * changed setting, so other settings on the unit are left as they are.
     */
    val fcuControls: FcuUiStatus = FcuUiStatus(
        onSwingChanged = {
            trackClickEvent(
                "MyTengah FCU Control",
                if (it) "Swing On Button" else "Swing Off Button"
            )
            fcuConnection.sendCommand(
                FcuStatusCommand(
                    thingName = fcuId,
                    state = FcuCommandState(
                        swingSetting = if (it) FcuSwingSetting.FULL else FcuSwingSetting.STOP
                    )
                )
            )
        },
        onSleepChanged = {
            trackClickEvent(
                "MyTengah FCU Control",
                if (it) "Sleep On Button" else "Sleep Off Button"
            )
            val command = FcuCommandState(setSleep = if (it) FcuOnOff.ON else FcuOnOff.OFF)
            fcuConnection.sendCommand(FcuStatusCommand(fcuId, command))
        },
        onSilentChanged = {
            trackClickEvent(
                "MyTengah FCU Control",
                if (it) "Silent On Button" else "Silent Off Button"
            )
            if (it) fcuControls.applyTurboMode(false)
            val command =
                FcuCommandState(setTurbo = if (it) FcuOnOff.OFF else null, setSilent = if (it) FcuOnOff.ON else FcuOnOff.OFF)
            fcuConnection.sendCommand(FcuStatusCommand(fcuId, command))
        },
        onTurboChanged = {
            trackClickEvent(
                "MyTengah FCU Control",
                if (it) "Powerful On Button" else "Powerful Off Button"
            )
            if (it) fcuControls.applySilentMode(false)
            val command =
                FcuCommandState(setTurbo = if (it) FcuOnOff.ON else FcuOnOff.OFF, setSilent = if (it) FcuOnOff.OFF else null)
            fcuConnection.sendCommand(FcuStatusCommand(fcuId, command))
        }

    )

    var fcuButtonStates = FcuUiVisibility()

    /**
     * Filled from shadow-state statuses in [applyFcuStatus] and read by [updateButtonStates], so
     * it must be updated before the buttons are recomputed.
     */
    val fcuCapabilities = FcuEnabledState()

    var fcuItems = emptyList<FcuDeviceInfo>()

    var fcuName = ""
    /**
     * Blank until set by the screen; it is the thingName in every command and the key that picks
     * this unit's status out of each pushed list.
     */
    var fcuId = ""
    var fcuCode = ""

    private val mutableError = MutableLiveData<ContentEvent<FcuDisconnectReason>>()
    val error: LiveData<ContentEvent<FcuDisconnectReason>> = mutableError

    internal val mutableNotice = MutableLiveData<ConsumableEvent>()
    val notice: LiveData<ConsumableEvent> = mutableNotice

    internal val mutableNavigation = MutableLiveData<TextContent>()
    val navigation: LiveData<TextContent> = mutableNavigation

    internal val mutableBanner = MutableLiveData<ConsumableEvent>()
    val banner: LiveData<ConsumableEvent> = mutableBanner

    private val mutableToast = MutableLiveData<ConsumableEvent>()
    val toast: LiveData<ConsumableEvent> = mutableToast

    val premiseObserver: Observer<Resource<PremiseResponseModel>> = ViewModelObserver(this)

    init {
        utilitiesProvider.observePremises().observeForever(premiseObserver)
    }

    /** The current premise, from [premiseObserver]; its cooling account is the one the unit is paired under. */
    override fun onObservedValue(value: Resource<PremiseResponseModel>?) {
        // Loading or failed values, and successes without data, are ignored, so [premise] keeps
        // the last good value.
        if (value?.isSuccess() == true) {
            value.peekData()?.let { premise = it }
        }
    }

    fun findCoolingAccountNumber(): String? {
        // Picks the first account whose utilities include the cooling type; the result is null
        // when there is no premise, no accounts or no cooling account.
        return cachedAccountNumber ?: premise?.let {
            it.accounts?.firstOrNull { account ->
                account.utilities?.contains(ChartCategory.UtilityType.COOLING.value) == true
            }?.accountNumber
        }
    }

    fun applyFcuStatus(status: FcuStatus) {
        // Only shadow-state statuses carry capabilities and connection health; other statuses skip
        // straight to the control values below.
        if (status.isShadowState) {
            fcuCapabilities.operationModes = status.enabledOperationModes ?: emptyList()
            fcuCapabilities.fanSpeeds = status.enabledFanSpeeds ?: emptyList()
            fcuCapabilities.turboMode = status.enabledTurboMode
            fcuCapabilities.sleep = status.enabledSleep
            val existingError = mutableError.value
            // A new error is raised only when no earlier error event is still pending, so a burst
            // of offline statuses does not replace an error the UI has not handled yet. The checks
            // run in priority order: lost pairing, then offline, then an anomaly code. An anomaly
            // alert is therefore raised only for a paired unit that is online.
            if (existingError == null || !existingError.isPending) {
                if (status.fcuNotPaired) {
                    mutableError.value = ContentEvent(FcuDisconnectReason.PAIRING_LOST)
                } else if (!status.isOnline) {
                    mutableError.value = ContentEvent(FcuDisconnectReason.CONNECTION_LOST)
                } else {
                    status.anomalyErrorCode?.let {
                        mutableAnomalyAlert.value = it
                    }
                }
            }
        }
        if (status.isOn) {
            fcuControls.setOn(true)
            fcuControls.operationMode = status.operationMode
            // Runs after the capability update above, so the shown buttons reflect the
            // capabilities in this same status.
            updateButtonStates(status.operationMode)
            // Each mode copies only the values it uses: FAN takes no temperature, and DRY takes no
            // fan speed. Sleep, silent and turbo are applied only for COOL, HEAT and AUTO.
            when (status.operationMode) {
                FcuOperationMode.COOL, FcuOperationMode.HEAT, FcuOperationMode.AUTO -> {
                    fcuControls.temperature = status.temperature
                    fcuControls.setFanSpeed(status.fanSpeed.value)
                    fcuControls.setSwingOn(status.swingSetting)
                    fcuControls.sleepModeOn = status.isSleepMode
                    fcuControls.applySilentMode(status.isSilentMode)
                    fcuControls.applyTurboMode(status.isTurboMode)
                }

                FcuOperationMode.FAN -> {
                    fcuControls.setFanSpeed(status.fanSpeed.value)
                    fcuControls.setSwingOn(status.swingSetting)
                }

                FcuOperationMode.DRY -> {
                    fcuControls.temperature = status.temperature
                    fcuControls.setSwingOn(status.swingSetting)
                }
            }
        } else {
            // A unit that is off gets its power switch turned off and every setting button hidden,
            // whatever its mode.
            resetControls()
        }
    }

    /** Unpairs the unit from the cooling account (the manage screen); [notice] says when it is done. */
    fun unpairFcuDevice() {
        onMain { UnpairFcuJob(this@TengahAirConControlViewModel).run() }
    }

    /** Gives the unit the name [fcuName] (the manage screen); [banner] says when it is done. */
    fun renameFcuDevice(fcuName: String) {
        onMain { renameFcuCoroutine(fcuName) }
    }

    fun navigateToHelp() {
        navigate(
            Label(
                ScreenRoutes.TENGAH_PAIRING_ACTIVITY,
                BundleData(0 or 8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
            )
        )
    }

    fun reconnect() {
        // A missing premise, a disabled WebSocket toggle, a non-operational session or restricted
        // access all report WEB_SOCKET_NOT_ENABLE and open nothing.
        if (premise == null || !isTengahEnabled() || !isOperational() || isRestricted()) {
            mutableError.value = ContentEvent(FcuDisconnectReason.WEB_SOCKET_NOT_ENABLE)
            return
        }
        // Any earlier connection is closed first, so repeated calls do not stack connections.
        fcuConnection.closeConnection()
        // The connection is started only when a cooling account is found. The subscription below
        // is set up in either case.
        findCoolingAccountNumber()?.let { accountNumber ->
            onMain(false) {
                // The empty collect keeps the connection flow running without acting on its
                // values.
                fcuConnection.startConnection(accountNumber, arrayListOf(fcuId)).collect { }
            }
        }
        onMain(false) {
            fcuConnection.subscribeFcuStatus()
                .handleWebSocketError { reason -> reason?.let { mutableError.value = ContentEvent(it) } }
                .collect { statuses -> statuses?.find { it.thingName == fcuId }?.let { applyFcuStatus(it) } }
        }
    }

    fun resetControls() {
        // Only the power switch and the visibility flags are reset; the mode list in
        // [fcuButtonStates] and the stored control values stay as they were.
        fcuControls.setOn(false)
        fcuButtonStates.setShowTemperature(false)
        fcuButtonStates.setShowFanSpeed(false)
        fcuButtonStates.setShowSwing(false)
        fcuButtonStates.setShowSleepMode(false)
        fcuButtonStates.setShowSilentMode(false)
        fcuButtonStates.setShowTurboMode(false)
    }

    fun onModeSelected(operationMode: FcuOperationMode) {
        trackClickEvent(
            "MyTengah FCU Control",
            when (operationMode) {
                FcuOperationMode.COOL -> "Cool Mode Button"
                FcuOperationMode.FAN -> "Fan Mode Button"
                FcuOperationMode.DRY -> "Dry Mode Button"
                FcuOperationMode.HEAT -> "Heat Mode Button"
                FcuOperationMode.AUTO -> "Auto Mode Button"
            }
        )
        // The local mode and the buttons change before the command is sent, so the screen updates
        // without waiting for the unit's next status.
        fcuControls.operationMode = operationMode
        updateButtonStates(operationMode)
        fcuConnection.sendCommand(
            FcuStatusCommand(
                thingName = fcuId,
                state = FcuCommandState(
                    operationMode = operationMode
                )
            )
        )
    }

    fun updateButtonStates(mode: FcuOperationMode) {
        // Copies the supported mode list on every call, so each mode change also picks up fresh
        // capabilities.
        fcuButtonStates.operationModes = fcuCapabilities.operationModes
        when (mode) {
            FcuOperationMode.COOL, FcuOperationMode.HEAT, FcuOperationMode.AUTO -> {
                fcuButtonStates.setShowTemperature(true)
                fcuButtonStates.setShowFanSpeed(true)
                fcuButtonStates.setShowSwing(true)
                // COOL, HEAT and AUTO show every setting, but sleep and turbo appear only when the
                // unit reports them as supported. FAN shows fan speed and swing, and DRY shows
                // temperature and swing.
                fcuButtonStates.setShowSleepMode(fcuCapabilities.sleep)
                fcuButtonStates.setShowSilentMode(true)
                fcuButtonStates.setShowTurboMode(fcuCapabilities.turboMode)
            }

            FcuOperationMode.FAN -> {
                fcuButtonStates.setShowTemperature(false)
                fcuButtonStates.setShowFanSpeed(true)
                fcuButtonStates.setShowSwing(true)
                fcuButtonStates.setShowSleepMode(false)
                fcuButtonStates.setShowSilentMode(false)
                fcuButtonStates.setShowTurboMode(false)
            }

            FcuOperationMode.DRY -> {
                fcuButtonStates.setShowTemperature(true)
                fcuButtonStates.setShowFanSpeed(false)
                fcuButtonStates.setShowSwing(true)
                fcuButtonStates.setShowSleepMode(false)
                fcuButtonStates.setShowSilentMode(false)
                fcuButtonStates.setShowTurboMode(false)
            }
        }
    }

    override fun onCleared() {
        // The observer was added with observeForever in init, which keeps it attached until it is
        // removed here. Removal only takes effect if observePremises returns the same LiveData
        // both times.
        utilitiesProvider.observePremises().removeObserver(premiseObserver)
        super.onCleared()
    }
}
