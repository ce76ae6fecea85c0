package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.queries.QueryData
import sg.com.brilalor.spservices.api.queries.QueryRequest
import sg.com.brilalor.spservices.api.queries.QueryVariableEVSubsChangeCardV2
import sg.com.brilalor.spservices.api.queries.QueryVariableEVSubsChangeCardV3
import sg.com.brilalor.spservices.api.queries.QueryVariableEvInvoiceId
import sg.com.brilalor.spservices.api.queries.QueryVariableEvPlanDetails
import sg.com.brilalor.spservices.api.queries.QueryVariableInput
import sg.com.brilalor.spservices.api.request.EvChangeCardRequestV2
import sg.com.brilalor.spservices.api.request.EvChangeCardRequestV3
import sg.com.brilalor.spservices.model.ev.EvCyclePaymentsResponse
import sg.com.brilalor.spservices.model.ev.EvPlanDetailsResponse
import sg.com.brilalor.spservices.model.ev.EvSubsChangeCardResponseV2
import sg.com.brilalor.spservices.model.ev.EvSubsChangeCardResponseV3
import sg.com.brilalor.spservices.model.ev.EvSubscriptionCyclePaymentResponse
import sg.com.brilalor.spservices.model.ev.EvSubscriptionsResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The Nomisma (EV subscriptions) GraphQL service: each call posts one of [NomismaApiPath]'s
 * documents with its variables to the signed-in user's endpoint.
 */
class NomismaApi(
    muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) {
    private val authApiService: NomismaApiService =
        muleSoftRetrofitBuilder.buildAuthEndpoint().create(NomismaApiService::class.java)

    fun getPlanDetails(externalId: String, status: String): Flow<ResourceV2<EvPlanDetailsResponse>> =
        authApiService.getPlanDetails(QueryRequest(NomismaApiPath.PLAN_DETAILS_V2, QueryVariableEvPlanDetails(externalId, status)))

    /** [query] picks the subscription fields the caller reads; [input] filters the subscriptions. */
    fun getSubscriptions(input: QueryData, query: String): Flow<ResourceV2<EvSubscriptionsResponse>> =
        authApiService.getSubscriptions(QueryRequest(query, QueryVariableInput(input)))

    fun changeCardV2(request: EvChangeCardRequestV2): Flow<ResourceV2<EvSubsChangeCardResponseV2>> =
        authApiService.changeCardV2(QueryRequest(NomismaApiPath.CHANGE_CARD_V2, QueryVariableEVSubsChangeCardV2(
            request.subscriptionExternalId, request.cardExternalId, request.initAuthId, request.deviceInput)))

    fun changeCardV3(request: EvChangeCardRequestV3): Flow<ResourceV2<EvSubsChangeCardResponseV3>> =
        authApiService.changeCardV3(QueryRequest(NomismaApiPath.CHANGE_CARD_V3, QueryVariableEVSubsChangeCardV3(
            request.subscriptionExternalId, request.cardExternalId, request.initAuthId, request.deviceInput)))

    fun getCyclePaymentDetails(invoiceId: String): Flow<ResourceV2<EvSubscriptionCyclePaymentResponse>> =
        authApiService.getCyclePaymentDetails(QueryRequest(NomismaApiPath.CYCLE_PAYMENT_DETAILS_V3, QueryVariableEvInvoiceId(invoiceId)))

    fun getCyclePayments(): Flow<ResourceV2<EvCyclePaymentsResponse>> =
        authApiService.getCyclePayments(QueryRequest(NomismaApiPath.CYCLE_PAYMENTS))
}
