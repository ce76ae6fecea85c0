/*
 * Adapts two repositories to the FcuStatusManager contract. The status repository carries the
 * connection, the status stream and commands, and the device repository supplies the paired-device
 * list. startConnection sends the connection parameters and then watches the status stream so it
 * can reconnect after WS_TIMEOUT errors. Both subscribe methods read that same stream and turn
 * each raw status into a view model, filling defaults for missing fields. closeConnection,
 * sendCommand and the reconnect path all act on the same status repository.
 */
package fcu.status

import app.repository.FcuRepository
import app.repository.FcuStatusRepository
import fcu.model.FcuDeviceInfo
import fcu.model.FcuErrorStatus
import fcu.model.FcuHomeStatus
import fcu.model.FcuStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.tengah.FcuStatusCommand
import sg.com.brilalor.spservices.model.tengah.FcuSwingSetting

class FcuStatusManagerImpl(
    private val client: FcuStatusRepository,
    private val deviceApi: FcuRepository,
): FcuStatusManager {
    /**
     * This is a cold flow, so the parameters are sent only when a collector starts, and each new
     * collection sends them again. It emits nothing on success: it passes on only errors other
     * than WS_TIMEOUT, and it runs as long as observeStatus keeps emitting.
     */
    override suspend fun startConnection(
        deviceId: String,
        userId: List<String>
    ): Flow<ResourceV2<String>> = flow {
        client.sendParameters(deviceId, userId)
        client.observeStatus().collect { resource ->
            if (resource is ResourceV2.Error) {
                if (resource.error.type == ResourceError.ErrorType.WS_TIMEOUT) {
                    // re-send parameters if connection times out
                    delay(DELAY_TIME)
                    // After the one-second DELAY_TIME pause, the timed-out connection is closed
                    // before the same deviceId and userId are sent again. Collection then
                    // continues on the same stream, so each later timeout repeats this cycle with
                    // no retry limit.
                    client.closeConnection()
                    client.sendParameters(deviceId, userId)
                } else {
                    this@flow.emit(ResourceV2.Error(resource.error))
                }
            }
        }
    }

    /**
     * A Success whose data is null stays Success(null), and errors are rewrapped with the same
     * error.
     */
    override fun subscribeFcuStatus(): Flow<ResourceV2<List<FcuStatus>>> = client.observeStatus()
        .map { resource ->
            when (resource) {
                is ResourceV2.Success -> ResourceV2.Success(
                    resource.data?.map { status ->
                        status.run {
                            // Null fields fall back to defaults, so a null temperature becomes 25
                            // and a null isOnline becomes false. enabledFanSpeeds,
                            // enabledOperationModes, errorCode and isShadowState pass through
                            // unchanged.
                            FcuStatus(
                                thingName = thingName.orEmpty(),
                                isOn = isOn ?: false,
                                isOnline = isOnline ?: false,
                                temperature = temperature ?: 25,
                                fanSpeed = fanSpeed ?: FcuStatus.DEFAULT_FAN_SPEED,
                                operationMode = operationMode ?: FcuStatus.DEFAULT_OPERATION_MODE,
                                isTurboMode = isTurboMode ?: false,
                                isSilentMode = isSilentMode ?: false,
                                isSleepMode = isSleepMode ?: false,
                                swingSetting = swingSetting ?: FcuSwingSetting.STOP,
                                enabledFanSpeeds = enabledFanSpeeds,
                                enabledOperationModes = enabledOperationModes,
                                enabledTurboMode = enabledTurboMode ?: false,
                                enabledSleep = enabledSleep ?: false,
                                anomalyErrorCode = errorCode,
                                fcuNotPaired = fcuNotPaired ?: false,
                                isShadowState = isShadowState,
                            )
                        }
                    }
                )
                is ResourceV2.Error -> ResourceV2.Error(resource.error)
            }
        }

    override fun subscribeFcuHomeStatus(): Flow<ResourceV2<List<FcuHomeStatus>>> = client.observeStatus()
        .map { resource ->
            when (resource) {
                is ResourceV2.Success -> ResourceV2.Success(
                    resource.data?.map { status ->
                        status.run {
                            // The first matching case wins, so a unit that is unpaired, offline
                            // and has an error code reports PAIRING_LOST. Unlike
                            // subscribeFcuStatus, a null isOnline does not count as offline here,
                            // because only an explicit false matches.
                            val errStatus = when {
                                fcuNotPaired == true -> FcuErrorStatus.PAIRING_LOST
                                isOnline == false -> FcuErrorStatus.CONNECTION_LOST
                                errorCode != null -> FcuErrorStatus.ANOMALY_CASES
                                else -> null
                            }
                            FcuHomeStatus(
                                thingName = thingName.orEmpty(),
                                isOn = isOn ?: false,
                                errorStatus = errStatus,
                                isShadowState = isShadowState,
                            )
                        }
                    }
                )
                is ResourceV2.Error -> ResourceV2.Error(resource.error)
            }
        }

    /**
     * Both methods pass straight to the status repository, the same one whose connection
     * startConnection opens and its retry path closes.
     */
    override fun sendCommand(command: FcuStatusCommand)
        = client.sendCommand(command)

    override fun closeConnection() {
        client.closeConnection()
    }

    override fun getDeviceList(
        accountId: String,
        isRefresh: Boolean,
    ): Flow<ResourceV2<List<FcuDeviceInfo>>> = deviceApi.getPairedFcus(
        userId = accountId,
        isRefresh = isRefresh,
    ).map { resource ->
        when (resource) {
            is ResourceV2.Success -> {
                // Entries with a null thingName are skipped, so three entries with one null name
                // give two devices. Null data gives an empty successful list rather than an error.
                val deviceList = mutableListOf<FcuDeviceInfo>()
                resource.data?.map { fcuInfo ->
                    fcuInfo.run {
                        if (thingName != null) { // do not return any device with null ID
                            deviceList.add(
                                FcuDeviceInfo(
                                    thingName = thingName,
                                    displayName = displayName,
                                )
                            )
                        }
                    }
                }
                ResourceV2.Success(deviceList)
            }
            is ResourceV2.Error -> ResourceV2.Error(resource.error)
        }
    }

}

/**
 * Milliseconds that startConnection waits, through delay, after a WS_TIMEOUT before closing and
 * re-sending the parameters.
 */
private const val DELAY_TIME = 1000L
