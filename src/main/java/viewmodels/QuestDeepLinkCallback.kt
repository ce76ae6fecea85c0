package viewmodels

import android.net.Uri
import sg.com.brilalor.spservices.viewmodel.ChallengeDetailViewModel

/**
 * Receives the link that the deep link handler resolved a scanned code to (ChallengeDetailFragment) and
 * hands its quest_id to the challenge's scan result; a link without one gives an empty id.
 */
class QuestDeepLinkCallback(private val viewModel: ChallengeDetailViewModel) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        viewModel.onScanResult(uri?.getQueryParameter("quest_id") ?: "")
    }
}
