/*
 * Sets the card as default; errors go through toErrorMessage to mutableBanner, and success
 * navigates back with an activity result.
 */
package app.payment.async

import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel
import util.call

suspend fun ManageCardViewModel.SetDefaultCardJob(card: CreditCard) {
    paymentProvider
            .setDefaultCard(card.cardExternalId)
            .handleError { mutableBanner.k(toErrorMessage(it)) }
            .collect { navigateBackWithActivityResult.call() }
}
