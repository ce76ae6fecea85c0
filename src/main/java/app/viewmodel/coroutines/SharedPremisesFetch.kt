/*
 * Refreshes the view model's shared premises through its share premise manager.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.RecPurchaseViewModel

class SharedPremisesFetch(
    private val viewModel: RecPurchaseViewModel
) {

    suspend operator fun invoke() {
        viewModel.sharePremiseManager.refreshSharedPremises()
    }
}
