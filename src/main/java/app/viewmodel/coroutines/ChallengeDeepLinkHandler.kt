/*
 * Reads the challenge id and the has_scanned flag from a deep-link Uri into the view model, then
 * posts a challenge event with the view model's error state.
 */
package app.viewmodel.coroutines

import android.net.Uri
import sg.com.brilalor.spservices.viewmodel.ChallengeDetailViewModel

class ChallengeDeepLinkHandler(
    private val viewModel: ChallengeDetailViewModel
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null Uri or a missing parameter gives an empty id here and a false refreshing flag
        // below.
        val challengeId = uri?.getQueryParameter("quest_id") ?: ""
        viewModel.isRefreshing = uri?.getQueryParameter("has_scanned")?.toBoolean() ?: false
        ChallengeLinkEvents.postEvent(challengeId, viewModel.errorMutable)
    }
}
