/*
 * Adapts an Int callback into a call to UtilityApplicationViewModelV2.openLinkOrBrowser, passing
 * the captured view model and key with each value.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.UtilityApplicationViewModelV2

class ApplyUtilityValueLambda(
    private val viewModel: UtilityApplicationViewModelV2,
    private val key: String,
) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        UtilityApplicationViewModelV2.openLinkOrBrowser(viewModel, value, key)
    }
}
