package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.UtilityApplicationViewModel

/**
 * Click callback that looks up the "urls_utilities_close_account" URL in the app settings and
 * passes it with the clicked index to the view model.
 */
class UtilityCloseAccountCallback(
    private val viewModel: UtilityApplicationViewModel,
) : Function1<Int, Unit> {

    override fun invoke(value: Int) {
        // The URL is looked up on every click rather than cached at construction.
        val url = viewModel.appSettings.getUrl("urls_utilities_close_account")
        viewModel.openLinkOrBrowser(value, url)
    }
}
