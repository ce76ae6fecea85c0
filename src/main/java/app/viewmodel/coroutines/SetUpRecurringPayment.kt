package app.viewmodel.coroutines

import app.analytics.TextContent
import app.event.ContentEvent
import app.databinding.ViewModelFactories
import app.payment.model.PaymentInitAuthResult
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.api.request.PaymentInitAuthRequest
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel

/**
 * Coroutine body for `ManagePaymentViewModel.setUpRecurring`. It
 * pipes `paymentRepository.initAuth(PaymentInitAuthRequest(referenceId, "INFINITY",
 * "RECURRING_SETUP"))` through `handleErrorAndEmptyBody`,
 * posts each result as a [ContentEvent] on success, and on error either
 * signals that 3DS is not supported or posts the error message.
 */
internal object SetUpRecurringPayment {

    suspend fun ManagePaymentViewModel.setUpRecurring(referenceId: String) {
        // The two request strings are fixed, so only referenceId varies between calls.
        handleErrorAndEmptyBody(
            paymentRepository.initAuth(
                PaymentInitAuthRequest(
                    referenceId,
                    "INFINITY",
                    "RECURRING_SETUP",
                ),
            ),
            RecurringSetupErrorHandler(this),
        ).collect(PaymentInitCollector(this))
    }

    /**
     * Error handler for `setUpRecurring`. Mirrors the
     * `Function1<ResourceError, Unit>`:
     *
     * - [ResourceError.ErrorType.PAYMENT_3DS_NOT_SUPPORTED]: fire
     *   [ManagePaymentViewModel.threeDsNotSupportedEvent] via [ViewModelFactories.installFactory].
     * - else: emit a [TextContent] of `e.message` to [ManagePaymentViewModel.get_generalError].
     */
    private class RecurringSetupErrorHandler(
        private val viewModel: ManagePaymentViewModel,
    ) : Function1<ResourceError, Unit> {
        override fun invoke(e: ResourceError) {
            // A 3DS-unsupported error fires the dedicated event instead of showing e.message.
            if (e.type == ResourceError.ErrorType.PAYMENT_3DS_NOT_SUPPORTED) {
                ViewModelFactories.installFactory(viewModel.threeDsNotSupportedEvent)
            } else {
                // Every other error type shows its raw message as general error text.
                viewModel.get_generalError().value = TextContent(e.message)
            }
        }
    }

    /**
     * Flow collector for `setUpRecurring`. On every emission posts
     * a [ContentEvent] of the [PaymentInitAuthResult] to
     * [ManagePaymentViewModel.initAuthResultEvent].
     */
    private class PaymentInitCollector(
        private val viewModel: ManagePaymentViewModel,
    ) : FlowCollector<PaymentInitAuthResult> {
        override suspend fun emit(result: PaymentInitAuthResult) {
            // Each result is wrapped in a new ContentEvent so observers can consume it once.
            viewModel.initAuthResultEvent.value = ContentEvent(result)
        }
    }
}
