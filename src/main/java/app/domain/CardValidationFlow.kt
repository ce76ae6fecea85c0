/*
 * A Flow that turns each card-validation response from the source into a created card. Each
 * collect builds a fresh CardValidationCollector around the downstream collector. For a successful
 * response with data, it asks the repository's payment API to create the card. Every upstream
 * value produces exactly one downstream value, either a card result or an error.
 */
package app.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import sg.com.brilalor.spservices.model.payment.CardDetailsValidationModel
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.ValidateCardDetailsResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

internal class CardValidationFlow(
    val source: Flow<ResourceV2<ValidateCardDetailsResponseModel>>,
    val repository: AddCardManagerImpl,
    val cardToken: String,
    val validationModel: CardDetailsValidationModel
): Flow<ResourceV2<CreditCard>> {

    override suspend fun collect(collector: FlowCollector<ResourceV2<CreditCard>>) {
        // The collector holds the downstream collector and the card inputs, so one collection
        // carries no state into another.
        val cardValidationCollector = CardValidationCollector(
            collector,
            repository,
            cardToken,
            validationModel
        )
        source.collect(
            cardValidationCollector
        )
    }

    class CardValidationCollector(
        private val outerCollector: FlowCollector<ResourceV2<CreditCard>>,
        private val repository: AddCardManagerImpl,
        private val cardToken: String,
        private val validationModel: CardDetailsValidationModel
    ): FlowCollector<ResourceV2<ValidateCardDetailsResponseModel>> {

        override suspend fun emit(value: ResourceV2<ValidateCardDetailsResponseModel>) {
            return when (value) {
                is ResourceV2.Success -> {
                    // A Success that carries no data is reported downstream as an Error with a
                    // default ResourceError.
                    val output = if (value.data == null) {
                        ResourceV2.Error(ResourceError())
                    } else {
                        // cardToken must have at least 8 characters, or substring throws; only the
                        // first eight are sent as the card number.
                        val cardNumber = cardToken.substring(0, 8)
                        val paymentApi = repository.paymentApi.createCard(
                            cardNumber = cardNumber,
                            correlationId = validationModel.correlationId,
                            sessionId = validationModel.sessionId,
                            type = validationModel.gatewayCode,
                            cardHolder = validationModel.cardHolder
                        )
                        // Only the first value of the CreditCardFlow is used; if it ends without
                        // emitting, a default Error is sent instead.
                        CreditCardFlow(
                            paymentApi,
                            repository
                        ).firstOrNull() ?: ResourceV2.Error(ResourceError())
                    }
                    outerCollector.emit(output)
                }
                is ResourceV2.Error -> {
                    // The upstream error is re-wrapped unchanged so it fits the CreditCard result
                    // type.
                    val error: ResourceV2<CreditCard> = ResourceV2.Error(value.error)
                    outerCollector.emit(error)
                }
            }
        }
    }
}
