/*
 * Starts adding a credit card: a card number of at least eight characters opens a card session
 * using its first six characters, and each session response is turned into an add-card result by
 * validating the card details. A shorter number yields a single INVALID_CARD_NUMBER error. When
 * the returned AddCardFlow is collected, its AddCardCollector passes each successful session to
 * validateAndAddCreditCard, which calls validateCard and returns the first result of a
 * CardValidationFlow. The session and validation requests of one manager share the correlationId
 * field.
 */
package app.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import app.repository.PaymentRepository
import java.math.BigInteger
import java.security.SecureRandom
import sg.com.brilalor.spservices.model.payment.CardDetailsValidationModel
import sg.com.brilalor.spservices.model.payment.CardSessionResponseModel
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class AddCardManagerImpl(
        val paymentApi: PaymentRepository
) : CreditCardProvider {

    // Correlation id, generated once and reused by later card requests of this manager
    private var correlationId: String = ""

    private suspend fun validateAndAddCreditCard(
        success: ResourceV2.Success<CardSessionResponseModel>,
        cardNumber: String, cardHolder: String,
        expiryMonth: String, expiryYear: String, cvv: String
    ): ResourceV2<CreditCard> {

        val data = success.data

        // A session without data, sessionId or merchantId cannot be validated, so a default
        // ResourceError is returned and validateCard is never called.
        return if (data == null || data.sessionId.isNullOrBlank() || data.merchantId.isNullOrBlank()) {
            ResourceV2.Error(ResourceError())
        } else {
            val cardModel = CardDetailsValidationModel(
                    correlationId,
                    data.sessionId, data.merchantId,
                    cardNumber, cardHolder,
                    expiryMonth, expiryYear, cvv,
                    data.url, data.gatewayCode
            )

            val validate = paymentApi.validateCard(cardModel)
            val flow = CardValidationFlow(
                source = validate,
                repository = this,
                cardToken = cardNumber,
                validationModel = cardModel
            )
            // Only the first emitted value is used; if the validation flow completes without
            // emitting, the caller gets a default ResourceError instead of null.
            flow.firstOrNull() ?: ResourceV2.Error(ResourceError())
        }
    }

    override fun processAddCreditCard(
            cardNumber: String,
            cardHolder: String,
            expiryTime: String,
            cardCvv: String):
            Flow<ResourceV2<CreditCard>> = if (cardNumber.length >= CARD_LENGTH) {
                // The id is created on the first call that passes the length check. A manager that
                // only ever receives short numbers keeps the empty id.
                if (correlationId.isBlank()) {
                    val random = SecureRandom()
                    // 20 * 6 + 10 = 130 random bits from SecureRandom, written in radix 28, which
                    // gives at most 28 digits and fewer when leading bits are zero.
                    correlationId = BigInteger(20 * 6 + 10, random).toString(28)
                }

                // expiryTime is read by fixed positions. For example, "07/29" gives month "07" and
                // year "29", and the character at index 2 is skipped. Input shorter than five
                // characters throws StringIndexOutOfBoundsException.
                val expiryMonth = expiryTime.substring(0, 2)
                val expiryYear = expiryTime.substring(3, 5)

                // The length check guarantees at least eight characters, so this six-character
                // prefix is always in range; it is the only part of the number sent when creating
                // the session.
                val bin = cardNumber.substring(0, 6)

                val source = paymentApi.createCardSession(
                    correlationId, bin
                )
                // The manager passes itself so the collector can reach the private
                // validateAndAddCreditCard, and the full card details stay in the flow for that
                // later step.
                val flow = AddCardFlow(
                        source = source,
                        manager = this,
                        cardNumber = cardNumber,
                        cardHolder = cardHolder,
                        expiryMonth = expiryMonth,
                        expiryYear = expiryYear,
                        cvv = cardCvv
                )
                flow
            } else {
                val error: ResourceV2<CreditCard> = ResourceV2.Error(ResourceError(ResourceError.ErrorType.INVALID_CARD_NUMBER))
                flowOf(error)
            }

    companion object {
        /**
         * Minimum accepted card-number length; it must stay at six or more for the bin substring
         * to be valid.
         */
        private const val CARD_LENGTH = 8
    }

    /**
     * Flow that turns each card session response of the source into the result of adding the card
     */
    class AddCardFlow(
        private val source: Flow<ResourceV2<CardSessionResponseModel>>,
        private val manager: AddCardManagerImpl,
        private val cardNumber: String,
        private val cardHolder: String,
        private val expiryMonth: String,
        private val expiryYear: String,
        private val cvv: String
    ): Flow<ResourceV2<CreditCard>>{
        /**
         * Each collection builds a fresh collector around the downstream one, so collecting this
         * flow twice also collects source twice.
         */
        override suspend fun collect(collector: FlowCollector<ResourceV2<CreditCard>>) {
            val flowCollector = AddCardCollector(
                    collector,
                    manager,
                    cardNumber,
                    cardHolder,
                    expiryMonth,
                    expiryYear,
                    cvv
            )
            source.collect(flowCollector)
        }

        /**
         * Custom result collector that runs add card flow (API Call to Validate Card Details).
         * Takes in all card parameters and manager against which to execute final steps of logic.
         */
        class AddCardCollector(
            private val collector: FlowCollector<ResourceV2<CreditCard>>,
            private val manager: AddCardManagerImpl,
            private val cardNumber: String,
            private val cardHolder: String,
            private val expiryMonth: String,
            private val expiryYear: String,
            private val cvv: String
        ) : FlowCollector<ResourceV2<CardSessionResponseModel>> {
            /**
             * Successful sessions go through validation, while errors keep their ResourceError and
             * are re-emitted as a CreditCard result; one result is emitted per source value, in
             * order.
             */
            override suspend fun emit(value: ResourceV2<CardSessionResponseModel>) {
                val result: ResourceV2<CreditCard> = when(value) {
                    is ResourceV2.Success -> manager.validateAndAddCreditCard(
                        success = value,
                        cardNumber = cardNumber,
                        cardHolder = cardHolder,
                        expiryMonth = expiryMonth,
                        expiryYear = expiryYear,
                        cvv = cvv)
                    is ResourceV2.Error -> ResourceV2.Error(value.error)
                }

                collector.emit(result)
            }
        }
    }
}
