/*
 * Builds a share link for a quest. It requests social sharing details and passes the link built
 * from them, or from null on error, to onUrlReady.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

class QuestDynamicLinkLoader(
    private val viewModel: QuestDetailViewModel,
    private val quest: GreenUpQuest,
    private val onUrlReady: (String) -> Unit
) {
    suspend fun load() {
        // A missing id or type is sent as an empty string.
        val id = quest.id ?: ""
        val type = quest.type ?: ""
        val flow = viewModel.handleErrorAndEmptyBody(viewModel.greenUpRepository.shareSocial(id, type)) {
            // On failure the link is built without share details
            onUrlReady(viewModel.buildShareLink(quest, null))
        }
        // A response without a sharing node triggers no callback.
        flow.collect { value ->
            value.data.socialMediaSharing?.node?.let { node ->
                onUrlReady(viewModel.buildShareLink(quest, node))
            }
        }
    }
}
