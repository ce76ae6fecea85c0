/*
 * Callback that converts a numeric index to an Int and passes it with the status URL fixed at
 * construction to navigateToService.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.OtherServicesViewModel

internal class OtherServicesStatusHandler(private val viewModel: OtherServicesViewModel, private val statusUrl: String) : (Number) -> Unit {
    override operator fun invoke(index: Number) {
        // toInt truncates fractional numbers, so 2.7 selects index 2.
        OtherServicesViewModel.navigateToService(this.viewModel, index.toInt(), this.statusUrl)
    }
}
