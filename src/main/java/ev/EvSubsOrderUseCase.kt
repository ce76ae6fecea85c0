package ev

import app.ev.model.EvPlanDetails
import app.ev.model.SubscriptionDetails
import app.ev.model.SubscriptionDetailsInfo
import app.ev.model.SubscriptionPaymentReceipt
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.ev.EvSubsOrderRequestV2
import sg.com.brilalor.spservices.model.ev.EvSubsOrderRequestV3
import sg.com.brilalor.spservices.model.resource.ResourceV2

/** Use case for submitting and fetching ev subscription orders. */
interface EvSubsOrderUseCase {
    /**
     * Submit order with [request], V2 version.
     */
    fun submitOrderV2(request: EvSubsOrderRequestV2): Flow<ResourceV2<String>>

    /**
     * Fetch the subscriptions.
     */
    fun fetchSubscriptions(): Flow<ResourceV2<SubscriptionDetailsInfo>>

    /**
     * Submit order with [request], V3 version.
     */
    fun submitOrderV3(request: EvSubsOrderRequestV3): Flow<ResourceV2<String>>

    /**
     * Fetch the order details for a given [orderId].
     */
    fun fetchOrderDetails(orderId: String): Flow<ResourceV2<EvPlanDetails>>

    /**
     * Fetch the cards.
     */
    fun fetchCards(): Flow<ResourceV2<SubscriptionDetails>>

    /**
     * Fetch the status.
     */
    fun fetchStatus(): Flow<ResourceV2<SubscriptionDetails>>

    /**
     * Fetch the order summary for a given [orderId].
     */
    fun fetchOrderSummary(orderId: String): Flow<ResourceV2<SubscriptionPaymentReceipt>>
}
