/*
 * Declares the FCU status contract: start a status connection for a device and its users, observe
 * detailed and home-screen status as resource flows, send commands, close the connection and load
 * an account's paired devices.
 */
package fcu.status

import fcu.model.FcuDeviceInfo
import fcu.model.FcuHomeStatus
import fcu.model.FcuStatus
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.tengah.FcuStatusCommand

interface FcuStatusManager {
    suspend fun startConnection(
        deviceId: String,
        userId: List<String>,
    ): Flow<ResourceV2<String>>

    fun subscribeFcuStatus(): Flow<ResourceV2<List<FcuStatus>>>

    fun subscribeFcuHomeStatus(): Flow<ResourceV2<List<FcuHomeStatus>>>

    fun sendCommand(command: FcuStatusCommand)

    fun closeConnection()

    fun getDeviceList(
        accountId: String,
        isRefresh: Boolean
    ): Flow<ResourceV2<List<FcuDeviceInfo>>>
}
