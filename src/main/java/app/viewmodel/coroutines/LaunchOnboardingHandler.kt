/*
 * Acts as a callback whose String argument is ignored: it stores referral metadata on the view
 * model, then navigates to onboarding.
 */
package app.viewmodel.coroutines

import android.net.Uri
import app.util.ReferralParser
import sg.com.brilalor.spservices.viewmodel.LaunchViewModel

internal class LaunchOnboardingHandler(private val viewModel: LaunchViewModel, private val parsedUri: Uri?) : (String) -> Unit {
    override operator fun invoke(it: String) {
        val shareMetaData = this.parsedUri
        // A null URI leaves the metadata null; otherwise the URI's full string form is parsed.
        this.viewModel.referralShareMetaData = shareMetaData?.let { ReferralParser.parseReferralMetadata(it.toString()) }
        this.viewModel.navigateTo(LaunchViewModel.LaunchDestination.ONBOARDING)
    }
}
