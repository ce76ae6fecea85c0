/*
 * Removes a card by its external id through the payment provider and reports the outcome to the
 * manage-card view model. The provider's flow goes through handleError with a handler that passes
 * a reported error to handleDeleteCardError. Each value the flow emits posts a new delete event.
 */
package app.payment.async

import app.event.ConsumableEvent
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel

/**
 * Replaces:
 * - ManageCardViewModel.removeCard()
 *
 */
internal class RemoveCardCoroutine(
    private val viewModel: ManageCardViewModel,
    private val card: CreditCard,

) {

    suspend fun execute() {
        viewModel.handleError(
            viewModel.paymentProvider.removeCard(card.cardExternalId),
            RemoveCardErrorHandler(viewModel)
        )
            .collect(RemoveCardCollector(viewModel))
    }

    class RemoveCardErrorHandler(private val viewModel: ManageCardViewModel) : (ResourceError) -> Unit {
        override fun invoke(it: ResourceError) {
            viewModel.handleDeleteCardError(it)
        }
    }

    class RemoveCardCollector(private val viewModel: ManageCardViewModel) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // postValue lets this run off the main thread; observers receive the event later on
            // the main thread.
            viewModel.mutableDeleteState.postValue(ConsumableEvent())
        }
    }

}
