/*
 * Loads saved credit cards from the payment repository into the checkout view model. Errors go to
 * handleError first, and only unhandled ones theme the general error and clear the card list.
 */
package app.viewmodel.coroutines

import theme.applyDefaultTheme
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.CheckoutViewModel

internal suspend fun CheckoutViewModel.fetchCreditCards() {
    val errorFn: (err: ResourceError) -> Unit = {
        _generalError.applyDefaultTheme()
        setCreditCards(emptyList())
    }
    when (val cards = paymentRepository.fetchCreditCards()) {
        is ResourceV2.Success -> {
            // A success with null data themes the general error but leaves the current cards
            // unchanged.
            cards.data?.apply {
                setCreditCards(this)
            } ?: _generalError.applyDefaultTheme()
        }
        is ResourceV2.Error -> {
            handleError(cards.error).takeIf { handled -> !handled }?.let { errorFn(cards.error) }
        }
    }
}
