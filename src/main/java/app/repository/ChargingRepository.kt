/*
 * Fetches the user's latest charging session from EvaApi and publishes each stage, loading and
 * then success or error, as a Resource in LiveData for observers. Two paths call the same
 * endpoint. loadLatestChargingSession handles the reply inline and writes latestSession.
 * refreshEvSession writes chargingSession and hands the reply to LatestChargingSessionCallback,
 * which writes back through this class. On both paths, a successful reply with no body is logged
 * as a warning and published as an error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.datastore.UserStore
import app.logging.LogDispatcher
import app.logging.LogLevel
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import sg.com.brilalor.spservices.api.EvaApi
import sg.com.brilalor.spservices.model.api.APIErrorCodeDomain
import sg.com.brilalor.spservices.model.ev.ChargingSession
import sg.com.brilalor.spservices.model.ev.ChargingSessionV2
import sg.com.brilalor.spservices.model.ev.LatestChargingSession
import sg.com.brilalor.spservices.model.resource.Resource

/**
 * Both this class and LatestChargingSessionCallback use the inherited api and its errorConverter
 * to turn failed replies into error resources.
 */
class  ChargingRepository(
        api: EvaApi,
        private val mUserDataStore: UserStore,
        private val userDataCache: UserStore
) : BaseViewModel2<EvaApi>(api) {
    /** The accepted EV terms version, and its copy in the cache store. */
    val tncVersion = mUserDataStore.text(EvaRepository.TNC_VERSION_KEY)
    val fallbackTncVersion = userDataCache.text(EvaRepository.TNC_VERSION_KEY)
    @RequiredField
    val latestSession = MutableLiveData<Resource<LatestChargingSession>>()
    val chargingSession = MutableLiveData<Resource<ChargingSession>>()
    @RequiredField
    val chargingSessionV2 = MutableLiveData<Resource<ChargingSessionV2>>()
    @RequiredField
    val stringResult = MutableLiveData<Resource<String>>()

    /**
     * Every write here uses setValue, so LiveData requires this method and its callbacks to run on
     * the main thread.
     */
    fun loadLatestChargingSession() {
        latestSession.setValue(Resource.loading())
        api.getLatestChargingSession().enqueue(object : Callback<LatestChargingSession> {
            override fun onResponse(call: Call<LatestChargingSession>, response: Response<LatestChargingSession>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        latestSession.setValue(Resource.success(it))
                    } ?: run {
                        // Lazily creates the shared dispatcher
                        val logger = LogDispatcher.instance ?: run {
                            // Checks again under the lock so that two threads that both saw null
                            // create only one dispatcher.
                            synchronized(LogDispatcher::class.java) {
                                if (LogDispatcher.instance == null) {
                                    LogDispatcher.instance = LogDispatcher()
                                }
                            }
                            LogDispatcher.instance
                        }
                        logger?.log("ChargingRepository", "Latest charging session response body is null", LogLevel.WARNING)
                        latestSession.setValue(Resource.error<LatestChargingSession>())
                    }
                } else {
                    // A non-2xx reply is converted into an error resource from the request, the
                    // response and APIErrorCodeDomain.
                    latestSession.setValue(api.errorConverter.processErrorResponse<LatestChargingSession>(call.request(), response, APIErrorCodeDomain()))
                }
            }

            override fun onFailure(call: Call<LatestChargingSession>, t: Throwable) {
                // Network failures and response conversion failures arrive here instead of
                // onResponse.
                latestSession.setValue(api.errorConverter.processApiException<LatestChargingSession>(call.request(), t))
            }
        })
    }

    /**
     * Loads the user's latest charging session into [chargingSession] (loading first, then the
     * session or the error), posted so that it may run from any thread.
     */
    fun refreshEvSession() {
        chargingSession.postValue(Resource.loading())
        api.getLatestChargingSession().enqueue(LatestChargingSessionCallback(this))
    }
}
