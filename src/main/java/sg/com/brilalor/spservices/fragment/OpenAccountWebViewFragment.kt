/*
 * Hosts the utilities open-account page in the base class's web view and registers itself as a
 * JavaScript bridge, so the page can ask for links to be opened outside the app. Back presses step
 * through web history except on the configured open-account URL. newInstance stores the URL,
 * toolbar title and tracking title under fixed argument keys.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint

/**
 * WebView fragment for the utilities open account flow.
 */
@AndroidEntryPoint
class OpenAccountWebViewFragment : Hilt_OpenAccountWebViewFragment() {

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun extraWebViewSetup() {
        super.extraWebViewSetup()
        // Only methods marked @JavascriptInterface, here openExternalBrowser, can be called by the
        // page through this name.
        binding.webView.addJavascriptInterface(this, JAVASCRIPT_INTERFACE_NAME)
    }

    override fun onInterceptBackPress(): Boolean {
        // Goes back in web history only when the current URL is not the configured open-account
        // URL. Otherwise it returns false and the back press is left to default
        // handling.
        if (binding.webView.url != null) {
            with(viewModel) {
                // The comparison is case-sensitive because ignoreCase is false, so any URL that
                // differs from the config value, even only by a trailing slash, counts as another
                // page and allows going back.
                if (appConfigManager.getConfig().getString("urls_utilities_open_account")
                        .equals(binding.webView.url!!, false).not()
                ) {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                        // Returning true marks the press as handled. When there is no history,
                        // control falls through to false.
                        return true
                    }
                }
            }
        }
        return false
    }

    @JavascriptInterface
    @Suppress("unused")
    fun openExternalBrowser(url: String) {
        // The view model decides whether the URL may leave the app. If it declines, the call does
        // nothing.
        if (viewModel.shouldOpenExternalBrowser(url)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }

    companion object {

        private const val JAVASCRIPT_INTERFACE_NAME = "spdigitalUtilitiesAndroid"

        fun newInstance(
            url: String?,
            toolbarTitle: String?,
            trackTitle: String?
        ): OpenAccountWebViewFragment {
            val fragment = OpenAccountWebViewFragment()
            fragment.arguments = Bundle().apply {
                putString("arg_url", url)
                putString("arg_extra_title", toolbarTitle)
                putString("arg_extra_title_id", trackTitle)
            }
            return fragment
        }
    }
}
