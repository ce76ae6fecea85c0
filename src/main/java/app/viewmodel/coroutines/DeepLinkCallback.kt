package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.TaltaniaRewardDetailsViewModel

/**
 * A link tapped in a reward's redeem step: opened the way the view model opens web links.
 */
class DeepLinkCallback(private val viewModel: TaltaniaRewardDetailsViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.navigateToWebView(url)
    }
}
