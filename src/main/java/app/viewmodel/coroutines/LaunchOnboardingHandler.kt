package app.viewmodel.coroutines

import android.net.Uri
import app.util.ReferralParser
import sg.com.brilalor.spservices.viewmodel.LaunchViewModel

internal class LaunchOnboardingHandler(private val shareMetaData: LaunchViewModel, private val parsedUri: Uri?) : (String) -> Unit {
    override operator fun invoke(it: String) {
        val shareMetaData = this.parsedUri
        // The metadata is set before navigating. A null parsedUri sets it to null rather than
        // keeping an older value.
        this.shareMetaData.referralShareMetaData = shareMetaData?.let { ReferralParser.parseReferralMetadata(it.toString()) }
        this.shareMetaData.navigateTo(LaunchViewModel.LaunchDestination.ONBOARDING)
    }
}
