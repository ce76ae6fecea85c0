/*
 * Fetches a short link for a quest's long URL and posts it as a one-time share event.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import sg.com.brilalor.spservices.model.dynamiclink.FirebaseDynamicLinkRequestModel

class ShortLinkFetch(
    private val viewModel: QuestDetailViewModel,
    private val questId: String,
    private val longUrl: String
) {

    suspend operator fun invoke() {
        viewModel.handleErrorAndEmptyBody(
            viewModel.challengeRepository.fetchShortLink(
                questId,
                FirebaseDynamicLinkRequestModel(longUrl)
            )
        ).collect {
            // A null shortLink still posts an event, carrying an empty string.
            viewModel.mutableShareLink.postValue(ContentEvent(it.shortLink ?: ""))
        }
    }
}
