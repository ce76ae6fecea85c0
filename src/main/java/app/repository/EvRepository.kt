package app.repository

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.request.EvChangeCardRequestV2
import sg.com.brilalor.spservices.api.request.EvChangeCardRequestV3
import sg.com.brilalor.spservices.api.request.EvSubscriptionsRequest
import sg.com.brilalor.spservices.api.response.EvChargingReceiptV2
import sg.com.brilalor.spservices.model.ev.ChargerValidationResponse
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationResponse
import sg.com.brilalor.spservices.model.ev.EvChargeHistoryResponse
import sg.com.brilalor.spservices.model.ev.EvChargeHistoryResponseV2
import sg.com.brilalor.spservices.model.ev.EvEligiblePlanResponse
import sg.com.brilalor.spservices.model.ev.EvPlanDetailsResponse
import sg.com.brilalor.spservices.model.ev.EvSubsChangeCardResponseV2
import sg.com.brilalor.spservices.model.ev.EvSubsChangeCardResponseV3
import sg.com.brilalor.spservices.model.ev.EvSubsOrderRequestV2
import sg.com.brilalor.spservices.model.ev.EvSubsOrderRequestV3
import sg.com.brilalor.spservices.model.ev.EvSubscriptionCreditCardResponse
import sg.com.brilalor.spservices.model.ev.EvSubscriptionCyclePaymentResponse
import sg.com.brilalor.spservices.model.ev.EvSubscriptionOrderResponse
import sg.com.brilalor.spservices.model.ev.EvSubscriptionsResponse
import sg.com.brilalor.spservices.model.ev.StartChargingResponseBody
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * EV charging data: charging points, chargers and sessions, history and receipts (the EVA
 * service) and subscription plans, orders and card changes (the Nomisma GraphQL service).
 */
interface EvRepository {

    suspend fun getChargingPointLocation(acceptedTerms: Boolean): ResourceV2<ChargingPointLocationResponse>

    fun validateCharger(evseId: String): Flow<ResourceV2<ChargerValidationResponse>>

    fun startCharging(evseId: String, cardToken: String?, merchantId: String?, voucherId: String?, voucherCode: String?):
            Flow<ResourceV2<StartChargingResponseBody>>

    fun getEvChargeHistories(page: String, pageSize: String): Flow<ResourceV2<EvChargeHistoryResponse>>

    fun getEvChargeHistoriesV2(page: String, pageSize: String): Flow<ResourceV2<EvChargeHistoryResponseV2>>

    fun getChargingReceiptV2(orderId: String): Flow<ResourceV2<EvChargingReceiptV2>>

    fun getSubscriptionCreditCard(cardExternalId: String): Flow<ResourceV2<EvSubscriptionCreditCardResponse>>

    fun getEligiblePlans(): Flow<ResourceV2<List<EvEligiblePlanResponse>>>

    fun getPlanDetails(planId: String, status: String): Flow<ResourceV2<EvPlanDetailsResponse>>

    fun createSubscriptionV2(request: EvSubsOrderRequestV2): Flow<ResourceV2<EvSubscriptionOrderResponse>>

    fun createSubscriptionV3(request: EvSubsOrderRequestV3): Flow<ResourceV2<EvSubscriptionOrderResponse>>

    /** [query] is the GraphQL document that names the fields the caller reads. */
    fun getSubscriptions(request: EvSubscriptionsRequest, query: String): Flow<ResourceV2<EvSubscriptionsResponse>>

    /** Every field of the matching subscriptions. */
    fun getSubscriptionsAll(request: EvSubscriptionsRequest): Flow<ResourceV2<EvSubscriptionsResponse>>

    fun getSubscriptionCyclePayment(invoiceId: String): Flow<ResourceV2<EvSubscriptionCyclePaymentResponse>>

    fun changeCardV2(request: EvChangeCardRequestV2?): Flow<ResourceV2<EvSubsChangeCardResponseV2>>

    fun changeCardV3(request: EvChangeCardRequestV3?): Flow<ResourceV2<EvSubsChangeCardResponseV3>>
}
