/*
 * Shows PPMS intro content in a WebView inside a Hilt-injected fragment. It watches navigation for
 * one fixed deep link. When the deep link is hit, it replaces itself with PpmsFragmentV2 without
 * adding a back-stack entry. Every other URL goes to the inherited handleUrl. The page address
 * comes in through the "arg_url" argument set by newInstance. When the view is created, the host
 * activity switches to a transparent overlay style.
 */
package sg.com.brilalor.spservices.fragment.ppms

import android.annotation.TargetApi
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentWebviewBinding
import extensions.setOverlayStyle
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.fragment.PpmsFragmentV2

/**
 * Intro to PPMS Fragment
 */
@AndroidEntryPoint
class PpmsIntroWebviewFragment : Hilt_PpmsIntroWebviewFragment() {
    companion object {
        private const val PPMS_DEEPLINK = "https://contents.provider.example/ppms"
        /**
         * The url may be null; it is stored as-is under "arg_url" for the base fragment to read.
         */
        fun newInstance(url: String?) = PpmsIntroWebviewFragment().apply {
            val bundle = Bundle()
            bundle.putString("arg_url", url)
            this.arguments = bundle
        }
    }

    override fun extraWebViewSetup() {
        // This cast assumes the inherited binding was inflated from the webview layout, and it
        // throws if it was not.
        val binding = binding as FragmentWebviewBinding
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) = onWebViewPageFinished(view, url)

            // Defers entirely to the default WebViewClient handling of certificate errors.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
            }

            // The newer overload, used from API 24, compares the request URL as a string.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // The match is exact, so the same link with a query string or a trailing slash
                // falls through to handleUrl.
                if (request.url.toString() == PPMS_DEEPLINK) {
                    navigateToWithoutBackStack(PpmsFragmentV2.newInstance())
                    // Returning true stops the WebView from loading the deep link itself after
                    // navigating away.
                    return true
                }
                return handleUrl(request.url)
            }

            // The older String-based overload applies the same deep-link check, so navigation
            // behaves the same on older devices.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                if (uri.toString() == PPMS_DEEPLINK) {
                    navigateToWithoutBackStack(PpmsFragmentV2.newInstance())
                    return true
                }
                return handleUrl(uri)
            }
        }
    }
    /**
     * Returns CreationExtras.Empty, so view models created from this fragment get no default
     * arguments or saved-state extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // baseActivity may be null, in which case the overlay style is left unchanged.
        baseActivity?.setOverlayStyle(ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY)
    }
}
