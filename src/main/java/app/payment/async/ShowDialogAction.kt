/*
 * Publishes the card recurring info as a card-details event only when it has a UI model not marked
 * unavailable; a null UI model also does nothing.
 */
package app.payment.async

import app.event.ContentEvent
import app.payment.model.CardRecurringInfo
import sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel

/**
 * Shows the card details unless the card is unavailable.
 */
internal class ShowDialogAction(
    private val state: CardRecurringInfo,
    private val viewModel: ManageCardViewModel,
) : () -> Unit {
    
    override fun invoke() {
        state.uiModel?.takeIf { !it.isUnavailable }?.let {
            viewModel.mutableCardDetails.value = ContentEvent(state)
        }
    }
}
