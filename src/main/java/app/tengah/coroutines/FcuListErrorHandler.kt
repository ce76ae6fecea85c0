package app.tengah.coroutines

import app.analytics.TextContent
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.tengah.TengahFcuListViewModel

class FcuListErrorHandler(private val viewModel: TengahFcuListViewModel) : Function1<ResourceError, Unit> {
    override fun invoke(error: ResourceError) {
        // The error's message is wrapped as text content and handed to errorMessage.
        viewModel.errorMessage.value = TextContent(error.message)
    }
}
