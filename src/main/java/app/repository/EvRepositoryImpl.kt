package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import sg.com.brilalor.spservices.api.EvaApi
import sg.com.brilalor.spservices.api.NomismaApi
import sg.com.brilalor.spservices.api.NomismaApiPath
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
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * [EvRepository] over the EVA REST client and the Nomisma GraphQL client. A card change without a
 * request sends nothing and answers an error.
 */
class EvRepositoryImpl(
    private val evaApi: EvaApi,
    private val nomismaApi: NomismaApi
) : EvRepository {

    override suspend fun getChargingPointLocation(acceptedTerms: Boolean): ResourceV2<ChargingPointLocationResponse> =
        evaApi.getChargingPointLocations(acceptedTerms).await()

    override fun validateCharger(evseId: String): Flow<ResourceV2<ChargerValidationResponse>> =
        evaApi.validateCharger(evseId)

    override fun startCharging(evseId: String, cardToken: String?, merchantId: String?, voucherId: String?, voucherCode: String?):
            Flow<ResourceV2<StartChargingResponseBody>> =
        evaApi.startCharging(evseId, cardToken.orEmpty(), merchantId, voucherId, voucherCode)

    override fun getEvChargeHistories(page: String, pageSize: String): Flow<ResourceV2<EvChargeHistoryResponse>> =
        evaApi.getChargeHistories(page, pageSize)

    override fun getEvChargeHistoriesV2(page: String, pageSize: String): Flow<ResourceV2<EvChargeHistoryResponseV2>> =
        evaApi.getChargeHistoriesV2(page, pageSize)

    override fun getChargingReceiptV2(orderId: String): Flow<ResourceV2<EvChargingReceiptV2>> =
        evaApi.getChargingReceiptV2(orderId)

    override fun getSubscriptionCreditCard(cardExternalId: String): Flow<ResourceV2<EvSubscriptionCreditCardResponse>> =
        evaApi.getSubscriptionCreditCard(cardExternalId)

    override fun getEligiblePlans(): Flow<ResourceV2<List<EvEligiblePlanResponse>>> = evaApi.getEligiblePlans()

    override fun getPlanDetails(planId: String, status: String): Flow<ResourceV2<EvPlanDetailsResponse>> =
        nomismaApi.getPlanDetails(planId, status)

    override fun createSubscriptionV2(request: EvSubsOrderRequestV2): Flow<ResourceV2<EvSubscriptionOrderResponse>> =
        evaApi.createSubscriptionV2(request)

    override fun createSubscriptionV3(request: EvSubsOrderRequestV3): Flow<ResourceV2<EvSubscriptionOrderResponse>> =
        evaApi.createSubscriptionV3(request)

    override fun getSubscriptions(request: EvSubscriptionsRequest, query: String): Flow<ResourceV2<EvSubscriptionsResponse>> =
        nomismaApi.getSubscriptions(request, query)

    override fun getSubscriptionsAll(request: EvSubscriptionsRequest): Flow<ResourceV2<EvSubscriptionsResponse>> =
        nomismaApi.getSubscriptions(request, NomismaApiPath.SUBSCRIPTIONS_V3)

    override fun getSubscriptionCyclePayment(invoiceId: String): Flow<ResourceV2<EvSubscriptionCyclePaymentResponse>> =
        nomismaApi.getCyclePaymentDetails(invoiceId)

    override fun changeCardV2(request: EvChangeCardRequestV2?): Flow<ResourceV2<EvSubsChangeCardResponseV2>> =
        if (request == null) flowOf(ResourceV2.Error(ResourceError())) else nomismaApi.changeCardV2(request)

    override fun changeCardV3(request: EvChangeCardRequestV3?): Flow<ResourceV2<EvSubsChangeCardResponseV3>> =
        if (request == null) flowOf(ResourceV2.Error(ResourceError())) else nomismaApi.changeCardV3(request)
}
