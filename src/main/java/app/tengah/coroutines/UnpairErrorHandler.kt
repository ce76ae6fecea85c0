/*
 * Error callback for the unpair request that wraps the error's message in TextContent and sets it
 * as the view model's navigation value.
 */
package app.tengah.coroutines

import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAirConControlViewModel
import app.analytics.TextContent

class UnpairErrorHandler(private val viewModel: TengahAirConControlViewModel) :
    (ResourceError) -> Unit {
    override fun invoke(error: ResourceError) {
        viewModel.mutableNavigation.value = TextContent(error.message)
    }
}
