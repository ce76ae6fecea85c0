package sg.com.brilalor.spservices.api

import retrofit2.Call
import retrofit2.http.GET
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.model.ev.LatestChargingSession

/**
 * The EVA (EV charging) service. Its callers enqueue the plain Retrofit call and map errors with
 * [errorConverter] themselves.
 */
class EvaApi(
    muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) {
    private val authApiService: EvaApiService =
        muleSoftRetrofitBuilder.buildAuthEndpoint().create(EvaApiService::class.java)

    fun getLatestChargingSession(): Call<LatestChargingSession> = authApiService.getLatestChargingSession()
}

interface EvaApiService {

    @GET("/eva/v1/charging-sessions/latest")
    fun getLatestChargingSession(): Call<LatestChargingSession>
}
