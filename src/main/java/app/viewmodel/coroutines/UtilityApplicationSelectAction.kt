/*
 * Selection callback that forwards the selected integer value, together with the fixed account
 * number, to openLinkOrBrowser on the view model.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.UtilityApplicationViewModel

class UtilityApplicationSelectAction(private val viewModel: UtilityApplicationViewModel, val accountNumber: String) : (Int) -> Unit {
    override fun invoke(value: Int) {
        viewModel.openLinkOrBrowser(value, accountNumber)
    }
}
