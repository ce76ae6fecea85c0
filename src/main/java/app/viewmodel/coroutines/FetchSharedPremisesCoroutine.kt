/*
 * Delegates a shared-premises refresh to the view model's sharePremiseManager and suspends until
 * refreshSharedPremises returns.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.ManageSharedUtilitiesViewModel

class FetchSharedPremisesCoroutine(private val viewModel: ManageSharedUtilitiesViewModel) {
    suspend operator fun invoke() {
        viewModel.sharePremiseManager.refreshSharedPremises()
    }
}
