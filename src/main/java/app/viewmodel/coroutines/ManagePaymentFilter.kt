package app.viewmodel.coroutines

import validation.Validator
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel

/**
 * The recurring set-up form's own rules: kind 0 (card details) needs a card chosen, kind 1
 * (premises) at least one premise picked.
 */
class ManagePaymentFilter(private val viewModel: ManagePaymentViewModel, private val kind: Int) : Validator {
    override fun isValid(value: Any?): Boolean = when (kind) {
        0 -> viewModel.currentCard != null
        else -> viewModel.selectedPremises.isNotEmpty()
    }
}
