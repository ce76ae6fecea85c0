/*
 * Callback that opens a help link or the browser for a stored value and a numeric code.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.UtilityApplicationViewModelV2

class UtilityApplicationLambda(
    private val viewModel: UtilityApplicationViewModelV2,
    private val value: String
) : (Number) -> Unit {

    override fun invoke(webHelpCode: Number) {
        // toInt truncates fractional codes, so 3.7 becomes 3.
        viewModel.openLinkOrBrowser(webHelpCode.toInt(), value)
    }
}
