/*
 * A click callback that passes the tapped position, together with the fixed source string, to the
 * view model's service navigation.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.OtherServicesViewModel

class OtherServicesSelector(
    private val viewModel: OtherServicesViewModel,
    private val source: String
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        viewModel.navigateToService(position, source)
    }
}
