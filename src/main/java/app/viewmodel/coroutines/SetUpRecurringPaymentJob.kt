/*
 * Builds a recurring-payment setup request from the current card, selected premises and auth
 * result, and sends it through the payment repository. A 3DS-not-supported error installs a
 * factory for threeDsHost, and any other error posts an ApiErrorEvent. A successful body forwards
 * its redirect HTML to redirectEvent, or posts a generic error if that HTML is missing.
 */
package app.viewmodel.coroutines

import app.analytics.ApiErrorEvent
import app.databinding.ViewModelFactories
import app.payment.model.PaymentInitAuthResult
import sg.com.brilalor.spservices.api.SpApiError
import sg.com.brilalor.spservices.fragment.postStringEvent
import sg.com.brilalor.spservices.model.payment.RecurringPaymentSetupRequestV10
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel

internal suspend fun ManagePaymentViewModel.setUpRecurringPaymentJob(paymentSetup: PaymentInitAuthResult) {
    // With no current card the external ID is sent as an empty string, and the device info comes
    // from the auth result's user agent.
    val recurringPaymentSetupRequest = RecurringPaymentSetupRequestV10(this.currentCard?.cardExternalId ?: "", this.selectedPremises.toList(), true, paymentSetup.authId, this.userAgentDevices.getDeviceInfo(paymentSetup.userAgent))
    this.handleErrorAndEmptyBody(this.paymentRepository.setUpRecurringAccountV10(recurringPaymentSetupRequest)) {
        if (it.type == ResourceError.ErrorType.PAYMENT_3DS_NOT_SUPPORTED) {
            ViewModelFactories.installFactory(this.threeDsHost)
        } else {
            // A null underlying error becomes an empty code, while the description is passed
            // unchanged.
            this.errorEvent.value = ApiErrorEvent(SpApiError(it.underlyingError ?: "", it.underlyingErrorDescription))
        }
    }.collect {
        val redirectHtml = it.redirectHtml
        // Null, empty or whitespace-only HTML counts as a failure because there is nothing to
        // redirect with.
        if (redirectHtml.isNullOrBlank()) {
            this.errorEvent.value = ApiErrorEvent()
        } else {
            redirectHtml.postStringEvent(this.redirectEvent)
        }
    }
}
