/*
 * Deletes the recurring payments for a list of account ids through the payment repository and maps
 * the result onto the view model's state. The class is also a suspend function of a coroutine
 * scope, so it can be launched directly: invoke runs the deletion, then resumes the optional
 * continuation with Unit.
 */
package app.viewmodel.coroutines

import app.domain.AnalyticsTracker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import theme.applyDefaultTheme
import sg.com.brilalor.spservices.model.payment.RecurringPaymentDeleteRequestModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel

internal class DeleteRecurringAccountsCoroutine(
  private val viewModel: ManagePaymentViewModel,
  private val accountIds: List<String>,
  private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    run()
    // Resumed only after run returns, so anything waiting on the continuation sees the view model
    // state already updated; if run throws, it is not resumed.
    completion?.resumeWith(Result.success(Unit))
  }

  suspend fun run() {

    val resource = viewModel.paymentRepository.deleteRecurringPayment(
      RecurringPaymentDeleteRequestModel(
        accountIds
      )
    )

    val errorHandler = DeleteRecurringErrorHandler(viewModel)

    when (resource) {
      is ResourceV2.Success -> resource.data?.let { AnalyticsTracker.report(viewModel._removeRecurringPaymentSuccess) }
        ?: viewModel._generalError.applyDefaultTheme()
      is ResourceV2.Error -> {
        if (!viewModel.handleError(resource.error)) {
          errorHandler(resource.error)
        }
      }
    }
  }

  /**
   * Used only for errors the view model's handleError does not take; it ignores the error's
   * details and always applies the removal error state.
   */
  private class DeleteRecurringErrorHandler(
    private val viewModel: ManagePaymentViewModel,
  ) : (ResourceError) -> Unit {

    override fun invoke(resourceError: ResourceError) {
      viewModel._removeRecurringPaymentError.applyDefaultTheme()
    }
  }
}
