/*
 * Updates the card through the payment provider; on success it navigates back with an activity
 * result.
 */
package app.payment.async

import app.analytics.TextContent
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel
import util.call

suspend fun ManageCardViewModel.SetDefaultCardResultHandler(card: CreditCard) {
    val response = paymentProvider
            .updateCard(card)
    when (response) {
        is ResourceV2.Success -> {
            navigateBackWithActivityResult.call()
        }
        is ResourceV2.Error -> {
            // Only errors that handleError does not handle reach _generalError, as text content
            // built from the error message.
            if (!handleError(response.error)) _generalError.k(TextContent(response.error.message))
        }

    }
}
