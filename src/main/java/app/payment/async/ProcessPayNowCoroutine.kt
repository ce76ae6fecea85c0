/*
 * Pays the selected cart account through PayNow. When the selected cart item has no account
 * number, a missing-account event fires and no payment is attempted. Otherwise the account number
 * goes to the cart use case's processPayment. An error becomes a general error message, a true
 * result sets the count event to zero, and a false result emits a refresh event.
 */
package app.payment.async

import app.error.ErrorMessage
import app.event.ContentEvent
import app.event.triggerEvent
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.payment.UtilitiesCheckoutViewModel

/**
 * Replaces:
 * - UtilitiesCheckoutViewModel.processPayNowPayment()
 *
 */
internal class ProcessPayNowCoroutine(
    private val viewModel: UtilitiesCheckoutViewModel
) {
    
    suspend fun execute() {
        val accountNumber = viewModel.selectedCartAccount?.cartItem?.payable?.utilities?.accountNumber
        if (accountNumber == null) {
            // No account number to pay for
            viewModel.missingAccountEvent.triggerEvent()
            return
        }
        
        
        viewModel.handleErrorAndEmptyBody(
            viewModel.cartUseCase.processPayment(accountNumber.asList()),
            PayNowErrorHandler(viewModel)
        )
            .collect(PayNowCollector(viewModel))
    }
    
    class PayNowErrorHandler(private val viewModel: UtilitiesCheckoutViewModel) :
        (ResourceError) -> Unit {
        override fun invoke(it: ResourceError) {
            // The general error shows the error's own message.
            viewModel._generalError.value = ErrorMessage(it.message)
        }
    }
    
    class PayNowCollector(private val viewModel: UtilitiesCheckoutViewModel) :
        FlowCollector<Boolean> {
        override suspend fun emit(out: Boolean) {
            if (out) {
                viewModel.countEvent.value =
                    ContentEvent(0)
            } else {
                viewModel.refreshEvent.emit()
            }
        }
    }
}
