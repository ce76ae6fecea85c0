/*
 * Fetches the Uni Dollar auth token for a bill payment and order and posts each result to
 * uniDollarToken as a ContentEvent. The flow path shows a generic error text carrying the
 * underlying error. The single call path falls back to the default error on an empty body, or to
 * the error message when handleError does not take it.
 */
package app.viewmodel.coroutines

import app.analytics.DescriptionText
import app.analytics.TextContent
import app.event.ContentEvent
import app.injection.setDefaultTextContent
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.CheckoutUndViewModel

internal suspend fun getUniDollarToken(
  model: CheckoutUndViewModel, billPaymentId: String, orderId: String): Unit {
  // The toggle picks between the flow based call and the single resource call
  if (model.featureToggleManager2.isUndAuthEnabled()) {
    // The wrapper reports failures through onError, and only values that reach collect are posted.
    model.handleErrorAndEmptyBody(
      model.paymentRepository2.getUndAuthToken(billPaymentId, orderId),
      onError = { error ->
        model._generalError.value = TextContent(DescriptionText(
          model.stringProvider.getString(R.string.generic_error), error.underlyingError))
      }).collect { result ->
      model.uniDollarToken.value = ContentEvent(value = result)
    }
  } else {
    when (val resource = model.paymentRepository2.fetchUndAuthToken(billPaymentId, orderId)) {
      is ResourceV2.Success -> {
        resource.data?.also {
          model.uniDollarToken.value = ContentEvent(it)
        } ?: model._generalError.setDefaultTextContent()
      }
      is ResourceV2.Error -> {
        val error = resource.error
        // A false return from handleError means it did not deal with the error, so its message is
        // shown instead.
        if (!model.handleError(error)) {
          model._generalError.value = TextContent(error.message)
        }
      }
    }
  }
}
