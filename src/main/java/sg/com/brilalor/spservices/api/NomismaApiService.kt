/*
 * Declares the Retrofit calls for the Nomisma GraphQL endpoint. Every method POSTs to the same
 * path, so the query text inside the `QueryRequest` body decides which operation runs, and the
 * declared return type decides which model the response is parsed into. The
 * `Flow<ResourceV2<...>>` return types need a matching call adapter factory on the Retrofit
 * instance that creates this interface.
 */
package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body
import retrofit2.http.POST

import sg.com.brilalor.spservices.api.queries.QueryRequest
import sg.com.brilalor.spservices.model.ev.EvCyclePaymentsResponse
import sg.com.brilalor.spservices.model.ev.EvPlanDetailsResponse
import sg.com.brilalor.spservices.model.ev.EvSubsChangeCardResponseV2
import sg.com.brilalor.spservices.model.ev.EvSubsChangeCardResponseV3
import sg.com.brilalor.spservices.model.ev.EvSubscriptionCyclePaymentResponse
import sg.com.brilalor.spservices.model.ev.EvSubscriptionsResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface NomismaApiService {

    @POST("/nomisma/graphql")
    fun getPlanDetails(@Body queryRequest: QueryRequest):
            Flow<ResourceV2<EvPlanDetailsResponse>>

    @POST("/nomisma/graphql")
    fun getSubscriptions(@Body queryRequest: QueryRequest):
            Flow<ResourceV2<EvSubscriptionsResponse>>

    @POST("/nomisma/graphql")
    fun changeCardV2(@Body queryRequest: QueryRequest):
            Flow<ResourceV2<EvSubsChangeCardResponseV2>>

    @POST("/nomisma/graphql")
    fun changeCardV3(@Body queryRequest: QueryRequest):
            Flow<ResourceV2<EvSubsChangeCardResponseV3>>

    /**
     * The body should carry CYCLE_PAYMENT_DETAILS_V3, whose `payment` alias fixes the root of the
     * parsed response.
     */
    @POST("/nomisma/graphql")
    fun getCyclePaymentDetails(@Body queryRequest: QueryRequest):
            Flow<ResourceV2<EvSubscriptionCyclePaymentResponse>>

    @POST("/nomisma/graphql")
    fun getCyclePayments(@Body queryRequest: QueryRequest):
            Flow<ResourceV2<EvCyclePaymentsResponse>>
}
