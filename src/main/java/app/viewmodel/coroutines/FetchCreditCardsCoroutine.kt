/*
 * Loads credit cards from the payment repository, appends them to the caller's list and publishes
 * that same list, while a success with no data or an unhandled error posts a general error.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel

/**
 * Fetches the payment cards from Bolt and adds them to [cards].
 */
suspend fun ManagePaymentViewModel.fetchCreditCardAndRecurringFromBolt(
    cards: MutableList<CreditCard>,
    backgroundRefresh: Boolean
) {
    when (val creditCardResource = paymentRepository.fetchCreditCards()) {
        is ResourceV2.Success -> {
            creditCardResource.data?.let { list ->
                cards.addAll(list)
                // updateCards sees the list after the new cards are appended and before it is
                // posted.
                updateCards(cards, backgroundRefresh)
                _cards.postValue(cards)
            } ?: run {
                _generalError.postValue(TextContent())
            }
        }
        is ResourceV2.Error -> {
            val error = creditCardResource.error
            // The error is posted with its message only when handleError returns false.
            if (!handleError(error)) {
                _generalError.postValue(TextContent(error.message))
            }
        }
    }
}
