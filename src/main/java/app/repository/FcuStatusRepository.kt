package app.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.FcuStatusApi
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.tengah.FcuStatusCommand
import sg.com.brilalor.spservices.model.tengah.FcuStatusData

/**
 * The live status of the user's cooling units, over the status socket ([FcuStatusApi]): which
 * units to follow (and for whom), their status lists as they come, and commands to them.
 */
class FcuStatusRepository(
    private val api: FcuStatusApi,
    private val gson: Gson
) {

    fun sendParameters(deviceId: String, userId: List<String>) {
        api.send(mapOf("thing_name" to deviceId, "user_ids" to userId))
    }

    fun observeStatus(): Flow<ResourceV2<List<FcuStatusData>>> = api.webSocketListener.messages.map { message ->
        when (message) {
            is ResourceV2.Success -> try {
                ResourceV2.Success(gson.fromJson<List<FcuStatusData>>(message.data, STATUS_LIST))
            } catch (e: RuntimeException) {
                ResourceV2.Error(ResourceError())
            }
            is ResourceV2.Error -> ResourceV2.Error(message.error)
        }
    }

    fun sendCommand(command: FcuStatusCommand) = api.send(command)

    fun closeConnection() = api.close()

    private companion object {
        val STATUS_LIST = object : TypeToken<List<FcuStatusData>>() {}.type
    }
}
