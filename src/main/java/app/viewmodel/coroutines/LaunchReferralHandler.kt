package app.viewmodel.coroutines

import android.net.Uri
import app.model2.DynamicLinkData
import app.util.ReferralParser
import sg.com.brilalor.spservices.viewmodel.LaunchViewModel

/**
 * Takes the resolved dynamic link: the referral comes from the link it resolved to, or from the
 * link itself when it resolved to nothing, and onboarding follows.
 */
internal class LaunchReferralHandler(private val dynamicLink: Uri, private val viewModel: LaunchViewModel) :
    (DynamicLinkData?) -> Unit {
    override operator fun invoke(data: DynamicLinkData?) {
        val link = data?.link ?: dynamicLink
        viewModel.referralShareMetaData = ReferralParser.parseReferralMetadata(link.toString())
        viewModel.navigateTo(LaunchViewModel.LaunchDestination.ONBOARDING)
    }
}
