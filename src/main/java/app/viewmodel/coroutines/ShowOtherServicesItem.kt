/*
 * Wraps an Int callback that forwards its value, together with the stored label, to the view
 * model's navigateToService.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.OtherServicesViewModel

internal class ShowOtherServicesItem(
    private val viewModel: OtherServicesViewModel,
    private val label: String
) : (Int) -> Unit {
    override fun invoke(visibility: Int) {
        viewModel.navigateToService(visibility, label)
    }
}
