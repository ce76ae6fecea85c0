package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.request.PayNowOrderItem
import sg.com.brilalor.spservices.api.request.PendingTransactionsRequest
import sg.com.brilalor.spservices.api.response.PayNowQRCodeResponse
import sg.com.brilalor.spservices.api.response.PendingTransactionsResponse
import sg.com.brilalor.spservices.api.response.payment.PayablesV3
import sg.com.brilalor.spservices.api.response.payment.UtilitiesHistoryResponse
import sg.com.brilalor.spservices.model.payment.AccountsEligibilityRequest
import sg.com.brilalor.spservices.model.payment.AccountsEligibilityResponse
import sg.com.brilalor.spservices.model.payment.CardDetailsModel
import sg.com.brilalor.spservices.model.payment.CardDetailsValidationModel
import sg.com.brilalor.spservices.model.payment.CardModel
import sg.com.brilalor.spservices.model.payment.CardSessionRequestModel
import sg.com.brilalor.spservices.model.payment.CardSessionResponseModel
import sg.com.brilalor.spservices.model.payment.CreateCardRequestModel
import sg.com.brilalor.spservices.model.payment.CreateCardResponseModel
import sg.com.brilalor.spservices.model.payment.ExpiryModel
import sg.com.brilalor.spservices.model.payment.OrderDetailsV2
import sg.com.brilalor.spservices.model.payment.PayUtilitiesRequestV10
import sg.com.brilalor.spservices.model.payment.PayUtilitiesResponseV10
import sg.com.brilalor.spservices.model.payment.ProvidedModel
import sg.com.brilalor.spservices.model.payment.RecurringAccountListRequest
import sg.com.brilalor.spservices.model.payment.RecurringAccountListResponse
import sg.com.brilalor.spservices.model.payment.SourceOfFundsModel
import sg.com.brilalor.spservices.model.payment.ValidateCardDetailsRequestModel
import sg.com.brilalor.spservices.model.payment.ValidateCardDetailsResponseModel
import sg.com.brilalor.spservices.model.payment.RecurringPaymentDeleteRequestModel
import sg.com.brilalor.spservices.model.payment.TerminateRecurringAccountModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The Bolt payment service (signed-in endpoints) and the card gateway session that card details
 * are sent to.
 */
class BoltApi(muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder, val errorConverter: ErrorConverter) {

    private val authApiService: BoltApiService =
        muleSoftRetrofitBuilder.buildAuthEndpoint().create(BoltApiService::class.java)

    fun getPayablesV3(): Flow<ResourceV2<PayablesV3>> = authApiService.getPayablesV3()

    fun checkEligibility(request: AccountsEligibilityRequest): Flow<ResourceV2<List<AccountsEligibilityResponse>>> =
        authApiService.checkEligibility(request)

    fun getPendingTransactions(request: PendingTransactionsRequest): Flow<ResourceV2<PendingTransactionsResponse>> =
        authApiService.getPendingTransactions(request)

    /** [params] is "" or a query starting with '?'. */
    fun getUtilitiesHistory(params: String): Flow<ResourceV2<UtilitiesHistoryResponse>> =
        authApiService.getUtilitiesHistory(BoltApiPath.UTILITIES_HISTORY + params)

    fun getRecurringAccountList(cardExternalIds: List<String>): Flow<ResourceV2<RecurringAccountListResponse>> =
        authApiService.getRecurringAccountList(RecurringAccountListRequest(cardExternalIds))

    fun getNonRecurringAccounts(): Flow<ResourceV2<List<String>>> = authApiService.getNonRecurringAccounts()

    fun terminateRecurringAccount(request: TerminateRecurringAccountModel): Flow<ResourceV2<Unit>> =
        authApiService.terminateRecurringAccount(request)

    /** Takes the given accounts off recurring payment; answers with the accounts taken off. */
    fun deleteRecurringPayment(request: RecurringPaymentDeleteRequestModel): Flow<ResourceV2<List<String>>> =
        authApiService.deleteRecurringPayment(request)

    fun createCardSession(correlationId: String, bin: String): Flow<ResourceV2<CardSessionResponseModel>> =
        authApiService.createCardSession(correlationId, CardSessionRequestModel(bin))

    fun validateCard(card: CardDetailsValidationModel): Flow<ResourceV2<ValidateCardDetailsResponseModel>> {
        val request = ValidateCardDetailsRequestModel().apply {
            apiOperation = "UPDATE_PAYER_DATA"
            sourceOfFunds = SourceOfFundsModel().apply {
                provided = ProvidedModel().apply {
                    this.card = CardModel(
                        nameOnCard = card.cardHolder,
                        number = card.cardNumber,
                        securityCode = card.cvv,
                        expiry = ExpiryModel(card.expiryMonth, card.expiryYear)
                    )
                }
            }
        }
        val url = "${card.url.orEmpty().trimEnd('/')}/merchant/${card.merchantId}/session/${card.sessionId}"
        return authApiService.validateCard(url, request)
    }

    fun createCard(
        cardNumber: String,
        correlationId: String?,
        sessionId: String?,
        type: String?,
        cardHolder: String?
    ): Flow<ResourceV2<CreateCardResponseModel>> =
        authApiService.createCard(cardNumber, CreateCardRequestModel(correlationId, sessionId, type, cardHolder))

    fun getCards(): Flow<ResourceV2<List<CardDetailsModel>>> = authApiService.getCards()

    fun getPayNowQRCode(order: PayNowOrderItem): Flow<ResourceV2<PayNowQRCodeResponse>> =
        authApiService.getPayNowQRCode(order)

    fun removeCard(cardExternalId: String): Flow<ResourceV2<Unit>> = authApiService.removeCard(cardExternalId)

    fun setDefaultCard(cardExternalId: String): Flow<ResourceV2<Unit>> = authApiService.setDefaultCard(cardExternalId)

    fun setUpRecurringAccountV10(request: sg.com.brilalor.spservices.model.payment.RecurringPaymentSetupRequestV10) =
        authApiService.setUpRecurringAccountV10(request)

    fun setUpRecurringNjord(request: sg.com.brilalor.spservices.model.payment.NjordRecurringSetupRequest) =
        authApiService.setUpRecurringNjord(request)

    fun payUtilitiesV10(request: PayUtilitiesRequestV10): Flow<ResourceV2<PayUtilitiesResponseV10>> =
        authApiService.payUtilitiesV10(request)

    fun getTransactionDetails(transactionId: String): Flow<ResourceV2<OrderDetailsV2>> =
        authApiService.getTransactionDetails(transactionId)

    fun getUndBalanceOptions(amount: String): Flow<ResourceV2<sg.com.brilalor.spservices.model.payment.UndBalanceOptions>> =
        authApiService.getUndBalanceOptions(amount)

    fun payWithUnd(request: PayUtilitiesRequestV10): Flow<ResourceV2<sg.com.brilalor.spservices.model.payment.PaymentResponse>> =
        authApiService.payWithUnd(request)
}
