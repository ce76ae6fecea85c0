package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.OtherServicesViewModel

/**
 * Click callback that forwards the clicked index together with [serviceName]
 * to the view model.
 */
internal class OtherServicesCallback(
    private val viewModel: OtherServicesViewModel,
    private val serviceName: String,
) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        // The index comes first, followed by the service name fixed at construction.
        viewModel.navigateToService(value, serviceName)
    }
}
