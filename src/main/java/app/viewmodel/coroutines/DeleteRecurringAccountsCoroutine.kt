package app.viewmodel.coroutines

import app.error.ErrorEvents
import app.livedata.trigger
import sg.com.brilalor.spservices.model.payment.RecurringPaymentDeleteRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel

/**
 * Deletes the recurring payments of all given accounts in one request.
 */
internal class DeleteRecurringAccountsCoroutine(
  private val viewModel: ManagePaymentViewModel,
  private val accountIds: List<String>,
) {

  suspend fun run() {

    val resource = viewModel.paymentRepository.deleteRecurringPayment(
      RecurringPaymentDeleteRequestModel(
        accountIds
      )
    )

    val errorHandler = DeleteRecurringErrorHandler(viewModel)

    when (resource) {
      is ResourceV2.Success -> resource.data?.let { viewModel.deleteEvent.trigger() }
        ?: ErrorEvents.post(viewModel._generalError)
      is ResourceV2.Error -> {
        // Errors the view model does not handle itself post deleteRecurringError instead of the
        // general error.
        if (!viewModel.handleError(resource.error)) {
          errorHandler(resource.error)
        }
      }
    }
  }

  private class DeleteRecurringErrorHandler(
    private val viewModel: ManagePaymentViewModel,
  ) : (ResourceError) -> Unit {

    override fun invoke(resourceError: ResourceError) {
      ErrorEvents.post(viewModel.deleteRecurringError)
    }
  }
}
