/*
 * Forwards each Int it receives, with the fixed label, to the view model's navigateToService.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.OtherServicesViewModel

class OtherServicesStatusAction(
    private val viewModel: OtherServicesViewModel,
    private val label: String
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        viewModel.navigateToService(it, label)
    }
}
