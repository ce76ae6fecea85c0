/*
 * Submits the card number with the holder, expiry and CVV texts from the view model's validators
 * to the payment provider and routes the outcome into the view model's event holders. Each failure
 * is first tracked as an add_card failure event. A card-verification error then goes to
 * mutableResult as a ContentEvent, while other error types go to mutableAction as an ErrorEvent. A
 * successful card goes to mutableCard wrapped in a ContentEvent.
 */
package app.viewmodel.coroutines

import app.analytics.DescriptionText
import app.analytics.ErrorEvent
import app.event.ContentEvent
import app.injection.EventTracker
import app.tracking.AnalyticsParams
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.AddCardViewModel

suspend fun processAddCard(viewModel: AddCardViewModel, cardNumber: String) {
    viewModel.handleErrorAndEmptyBody(
        viewModel.paymentProvider.addCard(
            cardNumber,
            viewModel.cardHolderValidator.value.toString(),
            viewModel.expiryDateValidator.value.toString(),
            viewModel.cvvValidator.value.toString()
        ),
        errorCollector = { e ->
            EventTracker.track(
                "failure",
                AnalyticsParams.of("category", "add_card", "message", e.underlyingErrorDescription),
                "AddCardViewModel"
            )

            when (e.type) {
                // Verification failures go to mutableResult as content, unlike every other error
                // type, which goes to mutableAction.
                ResourceError.ErrorType.CARD_VERIFICATION_ERROR -> viewModel.mutableResult.k(
                    ContentEvent(DescriptionText(viewModel.stringProvider.getString(R.string.add_card_failed_payment), e.underlyingError))
                )
                else -> {
                    // Picks the message shown for the remaining card error types
                    val messageRes = when (e.type) {
                        ResourceError.ErrorType.CARD_DECLINED -> 2131891832
                        ResourceError.ErrorType.CARD_EXPIRED -> 2131891848
                        ResourceError.ErrorType.INSUFFICIENT_FUNDS -> 2131891847
                        ResourceError.ErrorType.CARD_NOT_SUPPORTED -> 2131891851
                        // Invalid number, expiry and CVV reuse the add_card_failed_payment text;
                        // any type not listed falls back to the last resource.
                        ResourceError.ErrorType.INVALID_CARD_NUMBER,
                        ResourceError.ErrorType.INVALID_EXPIRY_DATE,
                        ResourceError.ErrorType.INVALID_CVV -> R.string.add_card_failed_payment
                        else -> 2131887227
                    }
                    viewModel.mutableAction.k(
                        ErrorEvent(DescriptionText(viewModel.stringProvider.getString(messageRes), e.underlyingError))
                    )
                }
            }
        }).collect { card -> viewModel.mutableCard.k(ContentEvent(card)) }
}
