package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST
import sg.com.brilalor.spservices.api.queries.QueryRequest
import sg.com.brilalor.spservices.api.response.CreateOrderResponseV2
import sg.com.brilalor.spservices.api.response.RecCheckPromotionValidityResponse
import sg.com.brilalor.spservices.api.response.RecOrderDetailsResponse
import sg.com.brilalor.spservices.api.response.RecOrderListResponse
import sg.com.brilalor.spservices.api.response.RecOrdersResponse
import sg.com.brilalor.spservices.api.response.RecProjectsAuthenticatedResponse
import sg.com.brilalor.spservices.api.response.RecProjectsResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The green-credits (REC) service's GraphQL endpoint: every call posts one of
 * [sg.com.brilalor.spservices.api.queries.RecQueryConstants]' documents, and the document picks
 * the operation, so it must give the shape of the method's response type.
 */
interface ConsumerRecApiService {

    @POST(GRAPHQL)
    fun getProjects(@Body queryRequest: QueryRequest): Flow<ResourceV2<RecProjectsResponse>>

    @POST(GRAPHQL)
    fun getProjectsWithStock(@Body queryRequest: QueryRequest): Flow<ResourceV2<RecProjectsAuthenticatedResponse>>

    @POST(GRAPHQL)
    fun getOrders(@Body queryRequest: QueryRequest): Flow<ResourceV2<RecOrdersResponse>>

    @POST(GRAPHQL)
    fun getOrderList(@Body queryRequest: QueryRequest): Flow<ResourceV2<RecOrderListResponse>>

    @POST(GRAPHQL)
    fun getOrder(@Body queryRequest: QueryRequest): Flow<ResourceV2<RecOrderDetailsResponse>>

    @POST(GRAPHQL)
    fun checkValidity(@Body queryRequest: QueryRequest): Flow<ResourceV2<RecCheckPromotionValidityResponse>>

    @POST(GRAPHQL)
    fun createOrder(@Body queryRequest: QueryRequest): Flow<ResourceV2<CreateOrderResponseV2>>

    companion object {
        /** The REC service's key on the API host ("lightcabin" in ApiHostConfig). */
        const val GRAPHQL = "/lightcabin/graphql"
    }
}
