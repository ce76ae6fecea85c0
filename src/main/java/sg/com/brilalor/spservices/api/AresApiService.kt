package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.response.payment.AresCallbackResponse
import sg.com.brilalor.spservices.api.response.payment.AresInitAuthResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The Ares 3-D Secure service: starts the card holder's authentication for a saved card (the
 * answer holds the page that the web view shows) and tells when the issuer has called back.
 */
class AresApiService(muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder, val errorConverter: ErrorConverter) {

    interface Endpoints {
        @POST(INIT_AUTH)
        fun initAuth(@Body body: Map<String, String>): Flow<ResourceV2<AresInitAuthResponse>>

        @GET("$CALLBACK/{mpgs_order_id}")
        fun callback(@Path("mpgs_order_id") mpgsOrderId: String): Flow<ResourceV2<AresCallbackResponse>>
    }

    private val authApiService: Endpoints =
        muleSoftRetrofitBuilder.buildAuthEndpoint().create(Endpoints::class.java)

    fun getAresInitAuth(cardExternalId: String, paymentType: String): Flow<ResourceV2<AresInitAuthResponse>> =
        authApiService.initAuth(mapOf("card_external_id" to cardExternalId, "payment_type" to paymentType))

    fun getAresCallback(mpgsOrderId: String): Flow<ResourceV2<AresCallbackResponse>> =
        authApiService.callback(mpgsOrderId)

    companion object {
        const val INIT_AUTH: String = "/ares/v1/init-auth"
        const val CALLBACK: String = "/ares/v1/callback"
    }
}
