package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.UtilityApplicationViewModel

class OpenAccountClickHandler(
    private val viewModel: UtilityApplicationViewModel
) : (Int) -> Unit {
    /**
     * Position (the row's title string id) titles the web view; the external browser path ignores it.
     */
    override fun invoke(position: Int) {
        val url = viewModel.appSettings.getUrl("urls_utilities_open_account")
        if (viewModel.shouldOpenExternalBrowser(url)) {
            viewModel.openExternalBrowserByChromeTab(url)
        } else {
            viewModel.navigateToWebView(url, titleId = position, openAccount = "true")
        }
    }
}
