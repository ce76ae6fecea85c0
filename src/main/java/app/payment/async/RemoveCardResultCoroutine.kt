/*
 * Deletes a card with the payment provider's deleteCard and maps its single result onto the view
 * model, with no flow. Success posts a delete event. An error goes to the view model's handleError
 * first and falls back to handleDeleteCardError. Any other result is ignored.
 */
package app.payment.async

import app.event.ConsumableEvent
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel

/**
 * Replaces:
 * - ManageCardViewModel.removeCard()
 *
 */
internal class RemoveCardResultCoroutine(
    private val viewModel: ManageCardViewModel,
    private val card: CreditCard,
) {

    suspend fun execute() {
        val result = viewModel.paymentProvider.deleteCard(card)

        val failureHandler = RemoveCardFailureHandler(viewModel)
        when (result) {

            is ResourceV2.Success -> viewModel.mutableDeleteState.postValue(ConsumableEvent())

            is ResourceV2.Error -> {
                // handleDeleteCardError runs only when handleError returns false for this error.
                if (!viewModel.handleError(result.error)) failureHandler(result.error)
            }

            else -> Unit
        }
    }

    class RemoveCardFailureHandler(private val viewModel: ManageCardViewModel) : (ResourceError) -> Unit {
        override fun invoke(it: ResourceError) {
            viewModel.handleDeleteCardError(it)
        }
    }

}
