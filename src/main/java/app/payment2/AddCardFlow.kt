/*
 * Turns each card-validation result from sessionFlow into a card result, emitting one downstream
 * value per upstream value. A success carrying data triggers the repository's addCard with the
 * session id, empty when null, and the first result of AddCardResultFlow over it is emitted. An
 * upstream error is passed on with its own error object.
 */
package app.payment2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import sg.com.brilalor.spservices.model.payment.CardSessionResponseModelV2
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.ValidateCardDetailsResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

internal class AddCardFlow(
    private val sessionFlow: Flow<ResourceV2<ValidateCardDetailsResponseModel?>>,
    private val useCase: AddCardUseCase,
    private val session: CardSessionResponseModelV2
) :
    Flow<ResourceV2<CreditCard?>> {
    override suspend fun collect(collector: FlowCollector<ResourceV2<CreditCard?>>) {
        // Each collect of this flow collects sessionFlow again, so the add-card call runs once per
        // collection and per validation success.
        sessionFlow.collect(AddCardCollector(collector, useCase, session))
    }

    private class AddCardCollector(
        private val collector: FlowCollector<ResourceV2<CreditCard?>>,
        private val useCase: AddCardUseCase,
        private val session: CardSessionResponseModelV2
    ) :
        FlowCollector<ResourceV2<ValidateCardDetailsResponseModel?>> {
        override suspend fun emit(value: ResourceV2<ValidateCardDetailsResponseModel?>) {
            collector.emit(
                when (value) {
                    is ResourceV2.Success -> {
                        // Missing validation data or no add-card result both end in an error
                        value.data?.let {
                            val credentialsFlow = useCase.repository.addCard(
                                session.sessionId.orEmpty()
                            )

                            // firstOrNull stops collecting after the first item, so later values
                            // from the add-card flow are ignored.
                            AddCardResultFlow(credentialsFlow, useCase).firstOrNull()
                        } ?: ResourceV2.Error(ResourceError())
                    }
                    is ResourceV2.Error -> ResourceV2.Error(value.error)
                }
            )
        }
    }
}
