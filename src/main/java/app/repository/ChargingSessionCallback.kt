package app.repository

import app.logging.LogDispatcher
import app.logging.LogLevel
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import sg.com.brilalor.spservices.model.ev.ChargingSessionV2
import sg.com.brilalor.spservices.model.resource.Resource

/**
 * Handles the charging session details response (EvaApi.getChargingSessionDetails) and fills
 * viewModel.chargingSessionV2 with the body, as LatestChargingSessionCallback does for the latest session.
 */
class ChargingSessionCallback(private val viewModel: ChargingRepository) : Callback<ChargingSessionV2> {
    override fun onResponse(call: Call<ChargingSessionV2>, response: Response<ChargingSessionV2>) {
        if (response.isSuccessful) {
            response.body()?.let {
                viewModel.chargingSessionV2.postValue(Resource.success(it))
            } ?: run {
                val logger = LogDispatcher.instance ?: run {
                    synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                    }
                    LogDispatcher.instance
                }
                logger?.log("ChargingRepository", "Charging Session details are null", LogLevel.WARNING)
                viewModel.chargingSessionV2.postValue(Resource.error<ChargingSessionV2>())
            }
        } else {
            viewModel.chargingSessionV2.postValue(viewModel.api.errorConverter.processErrorResponse<ChargingSessionV2>(call.request(), response))
        }
    }

    override fun onFailure(call: Call<ChargingSessionV2>, t: Throwable) {
        viewModel.chargingSessionV2.postValue(viewModel.api.errorConverter.processApiException<ChargingSessionV2>(call.request(), t))
    }
}
