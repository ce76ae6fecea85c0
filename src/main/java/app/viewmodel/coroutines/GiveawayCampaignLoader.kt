/*
 * Fetches consent campaigns and looks for the one whose id equals campaignId, whose status is
 * CONSENTED and whose CTA deeplink is not blank. A request error posts its message to
 * mutableResult.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.event.ContentEvent
import app.event.showMessage
import sg.com.brilalor.spservices.viewmodel.GiveawayConsentViewModel

internal class GiveawayCampaignLoader(
    private val viewModel: GiveawayConsentViewModel,
    private val campaignId: String

) {
    suspend fun load() {
        viewModel.handleErrorAndEmptyBody(
            viewModel.consentRepository.getCampaigns()
        ) { resourceError ->
            viewModel.mutableResult.value =
                TextContent(resourceError.message)
        }.collect { result ->
            result.let { value ->
                val greenUpCampaignModel = value.firstOrNull {resource ->
                    resource.id == campaignId
                            && resource.status == "CONSENTED"
                            && resource.statusCtaDeeplink.isNotBlank()
                }
                // A matching campaign's deeplink goes out through mutableError rather than
                // mutableResult, and the first match wins if several qualify. With no match,
                // showMessage is called on mutableResult.
                greenUpCampaignModel?.let {
                    viewModel.mutableError.value = ContentEvent(it.statusCtaDeeplink)
                }?: viewModel.mutableResult.showMessage()
            }
        }
    }
}
