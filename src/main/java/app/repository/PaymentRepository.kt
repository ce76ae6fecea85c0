package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.AresApiService
import sg.com.brilalor.spservices.api.BoltApi
import sg.com.brilalor.spservices.api.request.PayNowOrderItem
import sg.com.brilalor.spservices.api.request.PendingTransactionsRequest
import sg.com.brilalor.spservices.api.response.PayNowQRCodeResponse
import sg.com.brilalor.spservices.api.response.PendingTransactionsResponse
import sg.com.brilalor.spservices.api.response.payment.AresCallbackResponse
import sg.com.brilalor.spservices.api.response.payment.AresInitAuthResponse
import sg.com.brilalor.spservices.api.response.payment.PayablesV3
import sg.com.brilalor.spservices.api.response.payment.UtilitiesHistoryResponse
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.payment.AccountsEligibilityRequest
import sg.com.brilalor.spservices.model.payment.AccountsEligibilityResponse
import sg.com.brilalor.spservices.model.payment.CardDetailsModel
import sg.com.brilalor.spservices.model.payment.CardDetailsValidationModel
import sg.com.brilalor.spservices.model.payment.CardSessionResponseModel
import sg.com.brilalor.spservices.model.payment.CreateCardResponseModel
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.OrderDetailsV2
import sg.com.brilalor.spservices.model.payment.PayUtilitiesRequestV10
import sg.com.brilalor.spservices.model.payment.PayUtilitiesResponseV10
import sg.com.brilalor.spservices.model.payment.PaymentResponse
import sg.com.brilalor.spservices.model.payment.UndBalanceOptions
import sg.com.brilalor.spservices.model.payment.RecurringAccountListResponse
import sg.com.brilalor.spservices.model.payment.RecurringAccounts
import sg.com.brilalor.spservices.model.payment.RecurringPaymentDeleteRequestModel
import sg.com.brilalor.spservices.model.payment.TerminateRecurringAccountModel
import sg.com.brilalor.spservices.model.payment.ValidateCardDetailsResponseModel
import sg.com.brilalor.spservices.model.payment.toCreditCard
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.resource.mapResourceV2Data

/**
 * Bills and payments: what is owed, history, pending transactions, recurring payment, saved cards
 * (through the payment service and the card gateway) and 3-D Secure. Every call runs on
 * [dispatchers]' IO dispatcher.
 */
open class PaymentRepository(
    val boltApi: BoltApi,
    private val aresApi: AresApiService,
    val dispatchers: CoroutineContext
) : BaseRepository() {

    /** Whether the 3-D Secure callback is still polled; initAuth turns it off, the 3-D Secure screen on. */
    @set:JvmName("updateAutoPayEnabled")
    var isAutoPayEnabled: Boolean = false

    fun setAutoPayEnabled(isEnabled: Boolean) {
        isAutoPayEnabled = isEnabled
    }

    fun getPayablesV3(): Flow<ResourceV2<PayablesV3>> = boltApi.getPayablesV3().onIo()

    fun checkEligibility(request: AccountsEligibilityRequest): Flow<ResourceV2<List<AccountsEligibilityResponse>>> =
        boltApi.checkEligibility(request).onIo()

    fun getPendingTransactions(request: PendingTransactionsRequest): Flow<ResourceV2<PendingTransactionsResponse>> =
        boltApi.getPendingTransactions(request).onIo()

    fun getUtilitiesHistory(params: String): Flow<ResourceV2<UtilitiesHistoryResponse>> =
        boltApi.getUtilitiesHistory(params).onIo()

    fun getRecurringAccountList(cardExternalIds: List<String>): Flow<ResourceV2<RecurringAccountListResponse>> =
        boltApi.getRecurringAccountList(cardExternalIds).onIo()

    /** The accounts set up for recurring payment on one card, one row per account. */
    fun getRecurringAccountListAsFlow(cardExternalId: String): Flow<ResourceV2<List<RecurringAccounts>>> =
        getRecurringAccountList(listOf(cardExternalId)).map {
            when (it) {
                is ResourceV2.Success -> ResourceV2.Success(it.data?.recurrings.orEmpty().flatMap { setup ->
                    setup.setupAccounts.orEmpty().map { account ->
                        RecurringAccounts(account.recurringSetupId, setup.cardExternalId, account.accountNumber)
                    }
                })
                is ResourceV2.Error -> ResourceV2.Error(it.error)
            }
        }

    /** Ends one recurring payment; the account is then no longer on it. */
    fun terminateRecurringAccount(request: TerminateRecurringAccountModel): Flow<ResourceV2<Unit>> =
        boltApi.terminateRecurringAccount(request).onIo()

    /** Takes the given accounts off recurring payment; the success holds the accounts taken off. */
    suspend fun deleteRecurringPayment(request: RecurringPaymentDeleteRequestModel): ResourceV2<List<String>> =
        boltApi.deleteRecurringPayment(request).onIo().first()

    fun createCardSession(correlationId: String, bin: String): Flow<ResourceV2<CardSessionResponseModel>> =
        boltApi.createCardSession(correlationId, bin).onIo()

    fun validateCard(card: CardDetailsValidationModel): Flow<ResourceV2<ValidateCardDetailsResponseModel>> =
        boltApi.validateCard(card).onIo()

    fun createCard(
        cardNumber: String,
        correlationId: String?,
        sessionId: String?,
        type: String?,
        cardHolder: String?
    ): Flow<ResourceV2<CreateCardResponseModel>> =
        boltApi.createCard(cardNumber, correlationId, sessionId, type, cardHolder).onIo()

    fun getAresInitAuth(cardExternalId: String, paymentType: String): Flow<ResourceV2<AresInitAuthResponse>> =
        aresApi.getAresInitAuth(cardExternalId, paymentType).onIo()

    fun getAresCallback(mpgsOrderId: String): Flow<ResourceV2<AresCallbackResponse>> =
        aresApi.getAresCallback(mpgsOrderId).onIo()

    /** The user's saved cards (numbers masked). */
    fun getCards(): Flow<ResourceV2<List<CardDetailsModel>>> = boltApi.getCards().onIo()

    /** The saved cards as the card lists show them: masked number, scheme, default and recurring flags. */
    suspend fun fetchCreditCards(): ResourceV2<List<CreditCard>> =
        getCards().mapResourceV2Data { cards ->
            cards.map {
                it.toCreditCard().copy(
                    // The card's network from its scheme, as CreditCard.valueOf reads it ("VISA" ...).
                    cardNetwork = CreditCard.CardNetwork.entries.firstOrNull { network -> network.name == it.scheme }
                        ?: CreditCard.CardNetwork.OTHERS,
                    isDefaultCard = it.isDefault == true,
                    recurringSetupEnabled = it.recurringSetupEnabled == true,
                    isUobCard = it.isUobCard == true
                )
            }
        }.first()

    /** The PayNow QR payload for paying [order]'s account from a bank app, and when it expires. */
    fun getPayNowQRCode(order: PayNowOrderItem): Flow<ResourceV2<PayNowQRCodeResponse>> =
        boltApi.getPayNowQRCode(order).onIo()

    fun removeCard(cardExternalId: String): Flow<ResourceV2<Unit>> = boltApi.removeCard(cardExternalId).onIo()

    /** The saved card becomes the default card. */
    fun setDefaultCard(cardExternalId: String): Flow<ResourceV2<Unit>> = boltApi.setDefaultCard(cardExternalId).onIo()

    /** Pays the order's accounts with a saved card (source_of_fund); a success lowers what they owe. */
    /** Sets up recurring payment of [request]'s accounts with its card; answers with the gateway's page. */
    fun setUpRecurringAccountV10(request: sg.com.brilalor.spservices.model.payment.RecurringPaymentSetupRequestV10) =
        boltApi.setUpRecurringAccountV10(request).onIo()

    /** Sets up recurring payment after the card's Ares 3-D Secure; answers with the gateway's page. */
    fun setUpRecurringNjord(request: sg.com.brilalor.spservices.model.payment.NjordRecurringSetupRequest) =
        boltApi.setUpRecurringNjord(request).onIo()

    fun payUtilitiesV10(request: PayUtilitiesRequestV10): Flow<ResourceV2<PayUtilitiesResponseV10>> =
        boltApi.payUtilitiesV10(request).onIo()

    fun getTransactionDetails(transactionId: String): Flow<ResourceV2<OrderDetailsV2>> =
        boltApi.getTransactionDetails(transactionId).onIo()

    /** The user's UNI$ balance and what it redeems towards paying [amount] cents. */
    suspend fun getUndBalanceOptions(amount: String): ResourceV2<UndBalanceOptions> =
        boltApi.getUndBalanceOptions(amount).onIo().first()

    /** Pays the order items with UNI$ (the source of funds names the UNI$ redeemed). */
    suspend fun payWithUnd(request: PayUtilitiesRequestV10): ResourceV2<PaymentResponse> =
        boltApi.payWithUnd(request).onIo().first()

    private fun <T> Flow<T>.onIo(): Flow<T> = flowOn(dispatchers.io)
}
