/*
 * Collects the campaigns flow from the quest repository and passes each result to
 * onCampaignsLoaded. A non-success resource, or a success with null data, becomes an empty list.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.QuestsViewModelV2

internal class FetchCampaignsCoroutine(
    private val viewModel: QuestsViewModelV2
) {

    suspend fun run() {
        viewModel.questRepository.getCampaigns()
            .collect { resource ->
                when (resource) {
                    is ResourceV2.Success -> viewModel.onCampaignsLoaded(resource.data ?: emptyList())
                    else -> viewModel.onCampaignsLoaded(emptyList())
                }
            }
    }
}
