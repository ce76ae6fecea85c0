/*
 * Sends a persona details update through the view model's provider. On success the response body
 * goes into the view model; on error a message event is set only when handleError returns false.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent

import sg.com.brilalor.spservices.model.UpdateDetailsRequest
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.PersonaViewModel

internal class PostUpdateDetailsCoroutine(
    private val viewModel: PersonaViewModel,
    private val updateDetailsRequest: UpdateDetailsRequest
) {

    suspend fun run() {
        when (val result = viewModel.personaProvider.updatePersonaDetails(updateDetailsRequest)) {
            is ResourceV2.Success -> {
                // data is asserted non-null, so a success with no body throws here.
                viewModel.responseBody.value = result.data!!
            }
            is ResourceV2.Error -> {
                if (!viewModel.handleError(result.error)) {
                    viewModel.completeEvent.value =
                        TextContent(result.error.message)
                }
            }
        }
    }
}
