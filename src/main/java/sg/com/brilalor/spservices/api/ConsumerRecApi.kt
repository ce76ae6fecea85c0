package sg.com.brilalor.spservices.api

import app.repository.RecOrdersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.queries.OrderDetailsInput
import sg.com.brilalor.spservices.api.queries.QueryData
import sg.com.brilalor.spservices.api.queries.QueryRequest
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.api.queries.QueryVariableInput
import sg.com.brilalor.spservices.api.queries.RecCheckValidityInput
import sg.com.brilalor.spservices.api.queries.RecQueryConstants
import sg.com.brilalor.spservices.api.response.CreateOrderResponseV2
import sg.com.brilalor.spservices.api.response.RecOrderListResponse
import sg.com.brilalor.spservices.model.rec.ConsumerRecProject
import sg.com.brilalor.spservices.model.rec.RecCheckValidityResponseModel
import sg.com.brilalor.spservices.model.rec.RecOrders
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The client of the green-credits (REC) service: projects with their products and stock, the
 * user's orders and certificates, promo code validity and new orders. A GraphQL error in an answer
 * becomes a [ResourceV2.Error] through [errorConverter], so promo and stock refusals keep their
 * error types.
 */
class ConsumerRecApi(
    retrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) : RecOrdersRepository {

    private val authApiService: ConsumerRecApiService =
        retrofitBuilder.buildAuthEndpoint().create(ConsumerRecApiService::class.java)

    /** The projects last read; read again when asked to refresh or when none are kept. */
    @Volatile
    private var projects: List<ConsumerRecProject>? = null

    override fun getAllRecOrders(): Flow<ResourceV2<List<RecOrders>>> =
        authApiService.getOrders(QueryRequest(RecQueryConstants.QUERY_CERTIFICATE_LIST))
            .unwrap { it.getOrders.orEmpty() }

    override fun getConsumerRecOrders(): Flow<ResourceV2<List<RecOrderListResponse.ConsumerRecOrder>>> =
        authApiService.getOrderList(QueryRequest(RecQueryConstants.QUERY_ORDER_LIST))
            .unwrap { it.orders.orEmpty() }

    override fun getRecOrder(orderId: String): Flow<ResourceV2<RecOrders>> =
        authApiService.getOrder(QueryRequest(RecQueryConstants.QUERY_ORDER_STATUS, OrderDetailsInput(orderId)))
            .unwrap { it.order }

    override fun checkRecValidity(orderType: String): Flow<ResourceV2<RecCheckValidityResponseModel>> =
        authApiService.checkValidity(QueryRequest(RecQueryConstants.QUERY_CHECK_VALIDITY, RecCheckValidityInput(orderType)))
            .unwrap { it.checkValidity }

    override suspend fun getConsumerRecProjects(forceRefresh: Boolean): ResourceV2<List<ConsumerRecProject>> {
        val kept = projects
        if (!forceRefresh && kept != null) return ResourceV2.Success(kept)
        val result = authApiService.getProjectsWithStock(QueryRequest(RecQueryConstants.QUERY_PROJECT_LIST_AUTHENTICATED))
            .unwrap { it.projects.orEmpty() }
            .first()
        if (result is ResourceV2.Success) projects = result.data
        return result
    }

    override fun createRecOrder(orderData: QueryData): Flow<ResourceV2<CreateOrderResponseV2>> =
        authApiService.createOrder(QueryRequest(RecQueryConstants.QUERY_CREATE_ORDER_WITH_AUTH, QueryVariableInput(orderData)))
            .map { result ->
                val errors = (result as? ResourceV2.Success)?.data?.errors
                if (!errors.isNullOrEmpty()) ResourceV2.Error(errorConverter.parseError(null, errors.first())) else result
            }

    override fun getRecOrderDetails(rcNo: String): Flow<ResourceV2<RecOrders>> =
        authApiService.getOrder(QueryRequest(RecQueryConstants.QUERY_ORDER_DETAILS, OrderDetailsInput(rcNo)))
            .unwrap { it.order }

    /**
     * The answer's data through [select]; the first GraphQL error, or an answer without data,
     * becomes an error.
     */
    private fun <D, R : QueryResponse<D>, T> Flow<ResourceV2<R>>.unwrap(select: (D) -> T?): Flow<ResourceV2<T>> =
        map { result ->
            when (result) {
                is ResourceV2.Error -> result
                is ResourceV2.Success -> {
                    val response = result.data
                    val errors = response?.errors
                    when {
                        !errors.isNullOrEmpty() -> ResourceV2.Error(errorConverter.parseError(null, errors.first()))
                        response?.data == null -> ResourceV2.Error(ResourceError())
                        else -> ResourceV2.Success(select(response.data))
                    }
                }
            }
        }
}
