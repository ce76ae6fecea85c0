package sg.com.brilalor.spservices.api

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.response.EvChargingReceiptV2
import sg.com.brilalor.spservices.model.ev.ChargerValidationResponse
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationResponse
import sg.com.brilalor.spservices.model.ev.ChargingSessionV2
import sg.com.brilalor.spservices.model.ev.ChargingSessionRequestModel
import sg.com.brilalor.spservices.model.ev.EvChargeHistoryResponse
import sg.com.brilalor.spservices.model.ev.EvChargeHistoryResponseV2
import sg.com.brilalor.spservices.model.ev.EvEligiblePlanResponse
import sg.com.brilalor.spservices.model.ev.EvSubsOrderRequestV2
import sg.com.brilalor.spservices.model.ev.EvSubsOrderRequestV3
import sg.com.brilalor.spservices.model.ev.EvSubscriptionCreditCardResponse
import sg.com.brilalor.spservices.model.ev.EvSubscriptionOrderResponse
import sg.com.brilalor.spservices.model.ev.LatestChargingSession
import sg.com.brilalor.spservices.model.ev.StartChargeRequestBody
import sg.com.brilalor.spservices.model.ev.StartChargingResponseBody
import sg.com.brilalor.spservices.model.ev.StopChargingResponseBody
import sg.com.brilalor.spservices.model.resource.ResourceV2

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

    /** Charging points can be browsed before the EV terms are accepted, without the user's token. */
    private val publicApiService: EvaApiService =
        muleSoftRetrofitBuilder.buildPublicEndpoint().create(EvaApiService::class.java)

    fun getLatestChargingSession(): Call<LatestChargingSession> = authApiService.getLatestChargingSession()

    fun getChargingSessionDetails(orderId: String): Call<ChargingSessionV2> = authApiService.getChargingSessionDetails(orderId)

    /** Creates the user's EVA account, which grants the token its EVA scope. */
    fun provisionEvaAccount(): Call<ResponseBody> = authApiService.provisionEvaAccount()

    fun stopCharging(orderId: String): Call<StopChargingResponseBody> =
        authApiService.stopCharging(ChargingSessionRequestModel(orderId))

    fun getChargingPointLocations(acceptedTerms: Boolean): Deferred<ResourceV2<ChargingPointLocationResponse>> =
        if (acceptedTerms) authApiService.getChargingPointLocations() else publicApiService.getPublicChargingPointLocations()

    fun validateCharger(evseId: String): Flow<ResourceV2<ChargerValidationResponse>> =
        authApiService.validateCharger(mapOf("evse_uid" to evseId))

    /** Starts a session on the charger, paid with the card (token), through a merchant and voucher when given. */
    fun startCharging(evseId: String, cardToken: String, merchantId: String?, voucherId: String?, voucherCode: String?):
            Flow<ResourceV2<StartChargingResponseBody>> =
        authApiService.startCharging(StartChargeRequestBody(evseId, cardToken, merchantId, voucherId, voucherCode))

    fun getChargeHistories(page: String, pageSize: String): Flow<ResourceV2<EvChargeHistoryResponse>> =
        authApiService.getChargeHistories(page, pageSize)

    fun getChargeHistoriesV2(page: String, pageSize: String): Flow<ResourceV2<EvChargeHistoryResponseV2>> =
        authApiService.getChargeHistoriesV2(page, pageSize)

    fun getChargingReceiptV2(orderId: String): Flow<ResourceV2<EvChargingReceiptV2>> =
        authApiService.getChargingReceiptV2(orderId)

    fun getSubscriptionCreditCard(cardExternalId: String): Flow<ResourceV2<EvSubscriptionCreditCardResponse>> =
        authApiService.getSubscriptionCreditCard(cardExternalId)

    fun getEligiblePlans(): Flow<ResourceV2<List<EvEligiblePlanResponse>>> = authApiService.getEligiblePlans()

    fun createSubscriptionV2(request: EvSubsOrderRequestV2): Flow<ResourceV2<EvSubscriptionOrderResponse>> =
        authApiService.createSubscriptionV2(request)

    fun createSubscriptionV3(request: EvSubsOrderRequestV3): Flow<ResourceV2<EvSubscriptionOrderResponse>> =
        authApiService.createSubscriptionV3(request)
}

interface EvaApiService {

    @GET("/eva/v1/charging-sessions/latest")
    fun getLatestChargingSession(): Call<LatestChargingSession>

    @GET("/eva/v1/charging-sessions/{order_id}")
    fun getChargingSessionDetails(@Path("order_id") orderId: String): Call<ChargingSessionV2>

    @POST("/eva/v1/accounts")
    fun provisionEvaAccount(): Call<ResponseBody>

    @POST("/eva/v1/charging-sessions/stop")
    fun stopCharging(@Body request: ChargingSessionRequestModel): Call<StopChargingResponseBody>

    @GET("/eva/v1/locations")
    fun getChargingPointLocations(): Deferred<ResourceV2<ChargingPointLocationResponse>>

    @GET("/eva/v1/public/locations")
    fun getPublicChargingPointLocations(): Deferred<ResourceV2<ChargingPointLocationResponse>>

    @POST("/eva/v1/chargers/validate")
    fun validateCharger(@Body request: Map<String, String>): Flow<ResourceV2<ChargerValidationResponse>>

    @POST("/eva/v1/charging-sessions/start")
    fun startCharging(@Body request: StartChargeRequestBody): Flow<ResourceV2<StartChargingResponseBody>>

    @GET("/eva/v1/charging-sessions/history")
    fun getChargeHistories(@Query("page") page: String, @Query("page_size") pageSize: String):
            Flow<ResourceV2<EvChargeHistoryResponse>>

    @GET("/eva/v2/transactions/history")
    fun getChargeHistoriesV2(@Query("page") page: String, @Query("page_size") pageSize: String):
            Flow<ResourceV2<EvChargeHistoryResponseV2>>

    @GET("/eva/v2/charging-sessions/{order_id}/receipt")
    fun getChargingReceiptV2(@Path("order_id") orderId: String): Flow<ResourceV2<EvChargingReceiptV2>>

    @GET("/eva/v1/cards/{card_external_id}")
    fun getSubscriptionCreditCard(@Path("card_external_id") cardExternalId: String):
            Flow<ResourceV2<EvSubscriptionCreditCardResponse>>

    @GET("/eva/v1/plans/eligible")
    fun getEligiblePlans(): Flow<ResourceV2<List<EvEligiblePlanResponse>>>

    @POST("/eva/v2/subscriptions")
    fun createSubscriptionV2(@Body request: EvSubsOrderRequestV2): Flow<ResourceV2<EvSubscriptionOrderResponse>>

    @POST("/eva/v3/subscriptions")
    fun createSubscriptionV3(@Body request: EvSubsOrderRequestV3): Flow<ResourceV2<EvSubscriptionOrderResponse>>
}
