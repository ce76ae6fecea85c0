package app.payment2

import app.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * One of the user's saved cards by its external id, read from the saved cards of the payment
 * service; a card the user does not have is CARD_NOT_FOUND.
 */
class CreditCardUseCaseImpl(private val repository: PaymentRepository) : CreditCardUseCase {

    override fun getCreditCard(
        externalId: String,
        type: String,
        skipBalanceDue: String,
        skipStatementId: String,
    ): Flow<ResourceV2<CreditCard>> = flow {
        emit(
            when (val cards = repository.fetchCreditCards()) {
                is ResourceV2.Success -> cards.data?.firstOrNull { it.cardExternalId == externalId }
                    ?.let { ResourceV2.Success(it) }
                    ?: ResourceV2.Error(ResourceError(ResourceError.ErrorType.CARD_NOT_FOUND))
                is ResourceV2.Error -> ResourceV2.Error(cards.error)
            }
        )
    }
}
