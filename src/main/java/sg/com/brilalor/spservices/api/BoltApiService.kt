package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import sg.com.brilalor.spservices.api.request.PayNowOrderItem
import sg.com.brilalor.spservices.api.request.PendingTransactionsRequest
import sg.com.brilalor.spservices.api.response.PayNowQRCodeResponse
import sg.com.brilalor.spservices.api.response.PendingTransactionsResponse
import sg.com.brilalor.spservices.api.response.payment.PayablesV3
import sg.com.brilalor.spservices.api.response.payment.UtilitiesHistoryResponse
import sg.com.brilalor.spservices.model.payment.AccountsEligibilityRequest
import sg.com.brilalor.spservices.model.payment.AccountsEligibilityResponse
import sg.com.brilalor.spservices.model.payment.CardDetailsModel
import sg.com.brilalor.spservices.model.payment.CardSessionRequestModel
import sg.com.brilalor.spservices.model.payment.CardSessionResponseModel
import sg.com.brilalor.spservices.model.payment.CreateCardRequestModel
import sg.com.brilalor.spservices.model.payment.CreateCardResponseModel
import sg.com.brilalor.spservices.model.payment.OrderDetailsV2
import sg.com.brilalor.spservices.model.payment.PayUtilitiesRequestV10
import sg.com.brilalor.spservices.model.payment.PayUtilitiesResponseV10
import sg.com.brilalor.spservices.model.payment.RecurringAccountListRequest
import sg.com.brilalor.spservices.model.payment.RecurringAccountListResponse
import sg.com.brilalor.spservices.model.payment.ValidateCardDetailsRequestModel
import sg.com.brilalor.spservices.model.payment.ValidateCardDetailsResponseModel
import sg.com.brilalor.spservices.model.payment.RecurringPaymentDeleteRequestModel
import sg.com.brilalor.spservices.model.payment.TerminateRecurringAccountModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface BoltApiService {

    @GET(BoltApiPath.PAYABLES_V3)
    fun getPayablesV3(): Flow<ResourceV2<PayablesV3>>

    @POST(BoltApiPath.ACCOUNTS_ELIGIBILITY)
    fun checkEligibility(@Body request: AccountsEligibilityRequest): Flow<ResourceV2<List<AccountsEligibilityResponse>>>

    @POST(BoltApiPath.PENDING_TRANSACTIONS)
    fun getPendingTransactions(@Body request: PendingTransactionsRequest): Flow<ResourceV2<PendingTransactionsResponse>>

    /** [url] is the history path with its query ("?account_numbers=..."), resolved on the base URL. */
    @GET
    fun getUtilitiesHistory(@Url url: String): Flow<ResourceV2<UtilitiesHistoryResponse>>

    @POST(BoltApiPath.RECURRING_ACCOUNTS)
    fun getRecurringAccountList(@Body request: RecurringAccountListRequest): Flow<ResourceV2<RecurringAccountListResponse>>

    @POST(BoltApiPath.RECURRING_TERMINATE)
    fun terminateRecurringAccount(@Body request: TerminateRecurringAccountModel): Flow<ResourceV2<Unit>>

    @POST(BoltApiPath.RECURRING_DELETE)
    fun deleteRecurringPayment(@Body request: RecurringPaymentDeleteRequestModel): Flow<ResourceV2<List<String>>>

    @GET(BoltApiPath.NON_RECURRING_ACCOUNTS)
    fun getNonRecurringAccounts(): Flow<ResourceV2<List<String>>>

    @POST(BoltApiPath.CARD_SESSION)
    fun createCardSession(
        @Header("X-Correlation-Id") correlationId: String,
        @Body request: CardSessionRequestModel
    ): Flow<ResourceV2<CardSessionResponseModel>>

    /**
     * Sends the card to the gateway's session at [url] (the session response's url, merchant and
     * session id); the card number never goes to the payment service itself.
     */
    @PUT
    fun validateCard(@Url url: String, @Body request: ValidateCardDetailsRequestModel): Flow<ResourceV2<ValidateCardDetailsResponseModel>>

    @POST(BoltApiPath.CARDS)
    fun createCard(
        @Header("X-Card-Bin") cardNumber: String,
        @Body request: CreateCardRequestModel
    ): Flow<ResourceV2<CreateCardResponseModel>>

    @GET(BoltApiPath.CARDS)
    fun getCards(): Flow<ResourceV2<List<CardDetailsModel>>>

    @POST(BoltApiPath.PAYNOW_QR)
    fun getPayNowQRCode(@Body order: PayNowOrderItem): Flow<ResourceV2<PayNowQRCodeResponse>>

    @DELETE(BoltApiPath.CARDS + "/{card_external_id}")
    fun removeCard(@Path("card_external_id") cardExternalId: String): Flow<ResourceV2<Unit>>

    @PUT(BoltApiPath.CARDS + "/{card_external_id}/default")
    fun setDefaultCard(@Path("card_external_id") cardExternalId: String): Flow<ResourceV2<Unit>>

    @POST(BoltApiPath.RECURRING_SETUP_V10)
    fun setUpRecurringAccountV10(@Body request: sg.com.brilalor.spservices.model.payment.RecurringPaymentSetupRequestV10):
        Flow<ResourceV2<sg.com.brilalor.spservices.model.payment.RecurringSetupResponseModelV10>>

    @POST(BoltApiPath.RECURRING_SETUP_NJORD)
    fun setUpRecurringNjord(@Body request: sg.com.brilalor.spservices.model.payment.NjordRecurringSetupRequest):
        Flow<ResourceV2<sg.com.brilalor.spservices.model.payment.NjordRecurringSetupResponse>>

    @POST(BoltApiPath.UTILITIES_PAYMENTS_V10)
    fun payUtilitiesV10(@Body request: PayUtilitiesRequestV10): Flow<ResourceV2<PayUtilitiesResponseV10>>

    @GET(BoltApiPath.TRANSACTION_DETAILS + "/{transaction_id}")
    fun getTransactionDetails(@Path("transaction_id") transactionId: String): Flow<ResourceV2<OrderDetailsV2>>

    @GET(BoltApiPath.UND_BALANCE_OPTIONS)
    fun getUndBalanceOptions(@Query("amount") amount: String): Flow<ResourceV2<sg.com.brilalor.spservices.model.payment.UndBalanceOptions>>

    @POST(BoltApiPath.UND_PAYMENTS)
    fun payWithUnd(@Body request: PayUtilitiesRequestV10): Flow<ResourceV2<sg.com.brilalor.spservices.model.payment.PaymentResponse>>
}
