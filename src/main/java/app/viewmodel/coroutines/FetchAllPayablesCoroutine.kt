/*
 * Collects payables from the utilities use case and posts them to the view model, with shared
 * payables left untouched.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.bill.Payables
import sg.com.brilalor.spservices.viewmodel.CheckoutViewModel

suspend fun fetchAllPayables(viewModel: CheckoutViewModel) {
    viewModel.handleErrorAndEmptyBody(viewModel.utilitiesUseCase.fetchPayables()).collect { payables ->

        // Keeps only own payables whose recurring payment is switched off
        val notRecurred = payables?.own
            ?.takeIf { it.isNotEmpty() }
            ?.filterTo(mutableListOf()) {
                // Comparing with false also drops items whose utilities or flag is null; a null or
                // empty own list becomes an empty list.
                it.utilities?.recurringEnabled == false
            }
            ?: mutableListOf()
        viewModel.payables.postValue(Payables(own = notRecurred, shared = payables?.shared))
    }
}
