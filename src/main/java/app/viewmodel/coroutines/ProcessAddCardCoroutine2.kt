/*
 * Submits a credit card to the account repository using the given number and the current holder,
 * expiry and CVV validator values. A failure is tracked as an analytics event and mapped to a
 * message on mutableAction. Each card the flow emits is wrapped in a ContentEvent on mutableCard.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.event.ContentEvent
import analytics.AnalyticsParams
import app.injection.EventTracker

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.AddCardViewModel

internal class ProcessAddCardCoroutine(
    private val viewModel: AddCardViewModel,
    private val cardNumber: String
) {

    /**
     * handleErrorAndEmptyBody is reached through the view model's scope. Its lambda handles
     * failures, so collect only receives cards.
     */
    suspend fun run() = with(viewModel) {
        viewModel.accountRepository.processAddCreditCard(
            cardNumber,
            viewModel.cardHolderValidator.value.toString(),
            viewModel.expiryDateValidator.value.toString(),
            viewModel.cvvValidator.value.toString()
        ).handleErrorAndEmptyBody { error ->
            EventTracker.track(
                "failure",
                AnalyticsParams.of(
                    "category", "add_card",
                    "message", error.underlyingErrorDescription
                ),
                "AddCardViewModel"
            )

            // Six known card error types map to specific string resources. Any other type falls
            // back to the error's own message text.
            viewModel.mutableAction.value = when (error.type) {
                ResourceError.ErrorType.CARD_VERIFICATION_ERROR -> TextContent(R.string.digital_wallet_card_declined)
                ResourceError.ErrorType.PAYMENT_CARD_EXPIRY_ERROR -> TextContent(R.string.digital_wallet_card_expired)
                ResourceError.ErrorType.CARD_INVALID_NUMBER -> TextContent(R.string.digital_wallet_invalid_card)
                ResourceError.ErrorType.ADD_CARD_PER_USER_LIMIT_REACHED -> TextContent(R.string.digital_wallet_processing_limit_reached)
                ResourceError.ErrorType.CARD_ALREADY_ADDED -> TextContent(R.string.digital_wallet_card_already_exists)
                ResourceError.ErrorType.CARD_NOT_SUPPORTED -> TextContent(R.string.digital_wallet_card_not_supported)
                else -> TextContent(error.message)
            }
        }.collect { creditCard ->
            viewModel.mutableCard.value = ContentEvent(creditCard)
        }
    }
}
