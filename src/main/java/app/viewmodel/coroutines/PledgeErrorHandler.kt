/*
 * Lets the view model handle a pledge error first; only when its handleError returns false is the
 * error message posted as text on goToPledgeEvent.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.PledgeUtilitiesViewModel

class PledgeErrorHandler(
    private val viewModel: PledgeUtilitiesViewModel
) : (ResourceError) -> Unit {
    override fun invoke(error: ResourceError) {
        if (!viewModel.handleError(error)) {
            viewModel.goToPledgeEvent.value = TextContent(error.message)
        }
    }
}
