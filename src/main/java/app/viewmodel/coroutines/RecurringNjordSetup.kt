/*
 * Builds a recurring setup request from the auth result, selected card, ignored keys and device
 * info, then sends it through paymentRepository. Errors with 3DS not supported post a navigation
 * event, and bill-due or bill-overdue errors post their own text messages. Any other error posts
 * an API error event. On success, a non-blank redirect HTML is posted to titleMutable.
 */
package app.viewmodel.coroutines

import app.analytics.ApiErrorEvent
import app.analytics.TextContent
import app.databinding.ViewModelFactories
import app.payment.model.AresInitAuthResult
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.SpApiError
import sg.com.brilalor.spservices.fragment.postStringEvent
import sg.com.brilalor.spservices.model.payment.toDeviceV2
import sg.com.brilalor.spservices.model.payment.NjordRecurringSetupRequest
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.RecurringSetupViewModel

internal suspend fun RecurringSetupViewModel.setUpRecurringNjord(params: AresInitAuthResult) {
    paymentRepository.setUpRecurringNjord(
        NjordRecurringSetupRequest(
            params.initAuthId,
            selectedCard?.cardExternalId.orEmpty(),
            ignoredKeys.toList(),
            "INFINITY",
            deviceMapper.getDeviceInfo(params.userAgent).toDeviceV2()
        )
    )
        .handleErrorAndEmptyBody { error ->
            with(this@setUpRecurringNjord) {
                when {
                    error.type == ResourceError.ErrorType.PAYMENT_3DS_NOT_SUPPORTED -> ViewModelFactories.postEvent(navigationMutable)
                    error.type == ResourceError.ErrorType.RECURRING_BILL_DUE -> actionMutable.postValue(TextContent(R.string.error_recurring_not_allowed_server_returns_unpaid_bill))
                    error.type == ResourceError.ErrorType.RECURRING_BILL_OVERDUE -> actionMutable.postValue(TextContent(R.string.error_recurring_not_allowed_server_returns_overdue_bill))
                    else -> stateMutable.postValue(ApiErrorEvent(SpApiError(error.underlyingError.orEmpty(), error.underlyingErrorDescription)))
                }
            }
        }
        .collect { response ->
            response.redirectHtml?.takeIf { it.isNotBlank() }
                ?.let { it.postStringEvent(titleMutable) }
                ?: stateMutable.postValue(ApiErrorEvent())
        }
}
