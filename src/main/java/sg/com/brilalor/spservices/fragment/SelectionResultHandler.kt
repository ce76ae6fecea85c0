/*
 * Acts on a card picker result: a real card updates the checkout screen and cart, while a
 * placeholder starts either the add-card flow or the UOB payment path.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import android.os.Bundle
import kotlin.jvm.functions.Function1
import sg.com.brilalor.spservices.model.payment.CreditCard

/**
 * Handle selection result, update selected card UI and forward to cart.
 */
class SelectionResultHandler(
    private val result: Bundle,
    private val obj: CheckoutFragment
) : Function1<Context, Unit> {
    override fun invoke(context: Context) {
        // Nothing happens when the bundle has no CreditCard under this key; a placeholder whose
        // scheme is neither ADD_CARD nor UNI_DOLLAR is also ignored.
        result.getParcelable<CreditCard>("sg.com.brilalor.spservices.selection")?.let { selection ->
            if (!selection.isAddCardPlaceHolder) {
                /**
                 * selected a card
                 */
                obj.trackPayment(selection.cardNetwork)
                // The chosen card goes to the UI first, then to the cart adapter, and last to the
                // view model's card selection.
                obj.updateSelectedCardUi(selection)
                obj.updateCartAdapter(selection)
                obj.viewModel.cardSelection.selectCard(selection)
            } else {
                /**
                 * selected add card or uni$ place holder
                 */
                when (selection.cardScheme) {
                    "ADD_CARD" -> {
                        // The click is tracked before navigation, so it is recorded even if
                        // leaving the screen interrupts later work.
                        obj.viewModel.trackClickEvent(
                            "Bill and Payment - Choose to Add Card",
                            "Add Credit / Debit Card Button"
                        )
                        obj.navigateToAddCard()
                    }

                    "UNI_DOLLAR" -> {
                        obj.handlePayByUob()
                    }
                }
            }
        }
    }
}
