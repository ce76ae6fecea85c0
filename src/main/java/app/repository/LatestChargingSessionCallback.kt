/*
 * Receives the latest-charging-session reply started by ChargingRepository.refreshEvSession and
 * posts the outcome to that repository's chargingSession. Every write uses postValue, so the
 * callback may run on any thread. A successful reply posts only the body's data, and a missing
 * body logs a warning and posts an error. A non-2xx reply or a failure becomes an error through
 * the repository's api.errorConverter.
 */
package app.repository

import app.logging.LogDispatcher
import app.logging.LogLevel
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import sg.com.brilalor.spservices.model.ev.ChargingSession
import sg.com.brilalor.spservices.model.ev.LatestChargingSession
import sg.com.brilalor.spservices.model.resource.Resource

class LatestChargingSessionCallback(private val viewModel: ChargingRepository) : Callback<LatestChargingSession> {
    override fun onResponse(call: Call<LatestChargingSession>, response: Response<LatestChargingSession>) {
        if (response.isSuccessful) {
            response.body()?.let {
                viewModel.chargingSession.postValue(Resource.success(it.data))
            } ?: run {
                // Lazily creates the shared dispatcher
                val logger = LogDispatcher.instance ?: run {
                    synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                    }
                    LogDispatcher.instance
                }
                logger?.log("ChargingRepository", "Charging Session data is null", LogLevel.WARNING)
                viewModel.chargingSession.postValue(Resource.error<ChargingSession>())
            }
        } else {
            // Unlike loadLatestChargingSession, this path passes no APIErrorCodeDomain to the
            // converter.
            viewModel.chargingSession.postValue(viewModel.api.errorConverter.processErrorResponse<ChargingSession>(call.request(), response))
        }
    }

    override fun onFailure(call: Call<LatestChargingSession>, t: Throwable) {
        viewModel.chargingSession.postValue(viewModel.api.errorConverter.processApiException<ChargingSession>(call.request(), t))
    }
}
