/*
 * Fetches details for one order from the payment repository, then passes the result to the view
 * model on the main dispatcher: the order data on success, the error on failure.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.model.payment.OrderDetails
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.TransactionDetailsViewModel

class RetrieveOrderDetailsCoroutine(private val viewModel: TransactionDetailsViewModel, private val orderId: String) {
    suspend operator fun invoke() {
        val orderDetailsResource = viewModel.paymentRepository.fetchOrderDetails(orderId)
        // A result that is neither Success nor Error matches neither branch, so the view model
        // gets no call.
        if (orderDetailsResource is ResourceV2.Success<*>) {
            withContext(viewModel.vmInjectionWrapper.dispatchers.main) {
                viewModel.handleOrderDetails(orderDetailsResource.data as OrderDetails)
            }
        } else if (orderDetailsResource is ResourceV2.Error<*>){
            withContext(viewModel.vmInjectionWrapper.dispatchers.main) {
                viewModel.handleResourceError(orderDetailsResource.error)
            }
        }
    }
}
