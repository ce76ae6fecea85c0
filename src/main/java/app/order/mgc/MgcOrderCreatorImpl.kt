/*
 * Builds one of three order-creation queries from an MGC order request, sends it through the
 * repository, and wraps the resulting flow so that each emitted resource carries only the order's
 * redirect HTML string. The wrapper flow hands every upstream emission to a collector that
 * transforms it and forwards it to the downstream collector.
 */
package app.order.mgc

import app.order.CreateMgcOrderRequestModel
import app.repository.RecOrdersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.api.queries.CreateOrderOrderItem
import sg.com.brilalor.spservices.api.queries.CreateRecOrder
import sg.com.brilalor.spservices.api.queries.CreateRecOrderWithPromo
import sg.com.brilalor.spservices.api.queries.CreateRecOrderWithoutPayment
import sg.com.brilalor.spservices.api.queries.QueryData
import sg.com.brilalor.spservices.api.request.DeviceInput
import sg.com.brilalor.spservices.api.response.CreateOrderResponseV2
import sg.com.brilalor.spservices.model.resource.ResourceV2

class MgcOrderCreatorImpl(
    private val useCase: RecOrdersRepository
) : MgcOrderCreator {

    override fun createOrder(request: CreateMgcOrderRequestModel): Flow<ResourceV2<String>> {
        // Branches follow the declaration order of the request's order type
        val createOrderRequest: QueryData = when (request.type.ordinal) {
            // Card order: a null card id or auth id becomes an empty string, and a missing device
            // info becomes a default DeviceInput.
            0 -> {
                CreateRecOrder(
                    orderItems = listOf(
                        CreateOrderOrderItem(
                            productSku = request.productSku,
                            numOfBlocks = request.numOfBlocks
                        )
                    ),
                    cardExternalId = request.cardExternalId ?: "",
                    initAuthId = request.initAuthId ?: "",
                    deviceInfo = request.deviceInfo ?: DeviceInput()
                )
            }
            // Same fields as the card order plus a promo code, which also defaults to an empty
            // string when null.
            1 -> {
                CreateRecOrderWithPromo(
                    orderItems = listOf(
                        CreateOrderOrderItem(
                            productSku = request.productSku,
                            numOfBlocks = request.numOfBlocks
                        )
                    ),
                    promoCode = request.promoCode ?: "",
                    cardExternalId = request.cardExternalId ?: "",
                    initAuthId = request.initAuthId ?: "",
                    deviceInfo = request.deviceInfo ?: DeviceInput()
                )
            }
            // This query carries only the item and the promo code, so the request's card, auth and
            // device fields are ignored. Any ordinal above 2 reaches the else branch and throws
            // NoWhenBranchMatchedException.
            2 ->
                CreateRecOrderWithoutPayment(
                    orderItems = listOf(
                        CreateOrderOrderItem(
                            productSku = request.productSku,
                            numOfBlocks = request.numOfBlocks
                        )
                    ),
                    promoCode = request.promoCode ?: ""
                )
            else -> throw NoWhenBranchMatchedException()
        }
        // The repository flow is wrapped so that callers receive String resources instead of the
        // raw response.
        return useCase.createRecOrder(createOrderRequest)
            .redirectUrl()
    }

    /**
     * Nothing is transformed until collect runs, and each collect collects the upstream flow again
     * through a new OrderRedirectCollector.
     */
    class OrderRedirectFlow(
        private val flow: Flow<ResourceV2<CreateOrderResponseV2?>>
    ) : Flow<ResourceV2<String>> {
        override suspend fun collect(collector: FlowCollector<ResourceV2<String>>) {
            flow.collect(
                OrderRedirectCollector(
                    collector = collector
                )
            )
        }
    }

    class OrderRedirectCollector(
        private val collector: FlowCollector<ResourceV2<String>>
    ) : FlowCollector<ResourceV2<CreateOrderResponseV2?>> {
        override suspend fun emit(value: ResourceV2<CreateOrderResponseV2?>) {
            // Success keeps only recOrder.redirectHtml, and becomes an empty string if the
            // response, its data or recOrder is null. Error is rebuilt around the same error
            // value.
            val transformedResource = when (value) {
                is ResourceV2.Success -> ResourceV2.Success(value.data?.data?.recOrder?.redirectHtml.orEmpty())
                is ResourceV2.Error -> ResourceV2.Error(error = value.error)
            }
            collector.emit(transformedResource)
        }

    }

    private fun Flow<ResourceV2<CreateOrderResponseV2?>>.redirectUrl(): Flow<ResourceV2<String>> {
        return OrderRedirectFlow(this)
    }
}
