/*
 * Adapts the checkout view model into a function of CartAccountModel, passing each value with the
 * view model to the static refreshCartAccounts.
 */
package app.payment.async

import sg.com.brilalor.spservices.model.payment.CartAccountModel
import sg.com.brilalor.spservices.viewmodel.payment.UtilitiesCheckoutViewModel

internal class CartAccountHandler(private val viewModel: UtilitiesCheckoutViewModel) :
    (CartAccountModel) -> Unit {
    
    override fun invoke(it: CartAccountModel) {
        UtilitiesCheckoutViewModel.refreshCartAccounts(viewModel, it)
    }
    
}
