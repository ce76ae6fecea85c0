package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.UtilityApplicationViewModel

class OpenAccountClickHandler(
    private val viewModel: UtilityApplicationViewModel
) : (Int) -> Unit {
    /**
     * Position doubles as the web view request code; the external browser path ignores it.
     */
    override fun invoke(position: Int) {
        val url = viewModel.appSettings.getUrl("urls_utilities_open_account")
        if (viewModel.shouldOpenExternalBrowser(url)) {
            viewModel.openExternalBrowserByChromeTab(url)
        } else {
            viewModel.navigateToWebView(url, requestCode = position, tag = "sg.com.brilalor.spservices.OpenAccount")
        }
    }
}
