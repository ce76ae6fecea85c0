/*
 * Shows an EV voucher announcement page in a web view and closes itself when the page links to the
 * usage screen in one case. newInstance puts the URL and a fromUsage flag into the arguments, and
 * onCreate reads them back before the view exists. The custom WebViewClient sends every navigation
 * through the same rule. If the URL equals the usage deep link and the screen was opened from
 * usage, the back stack is popped. Otherwise handleUrl decides, and its return value tells the web
 * view whether the load is overridden.
 */
package sg.com.brilalor.spservices.fragment.ev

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
import dagger.hilt.android.AndroidEntryPoint
import extensions.setOverlayStyle
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle

@AndroidEntryPoint
class EvVoucherAnnouncementFragment : Hilt_EvVoucherAnnouncementFragment() {

    /**
     * This stays false unless the arguments say otherwise, and only when it is true does the usage
     * deep link close this screen.
     */
    private var fromUsage = false

    override val containerLayoutId: Int
        get() {
            return R.layout.fragment_ev_voucher_announcement
        }

    override fun extraWebViewSetup() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                onWebViewPageFinished(view, url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
            }

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // This is an exact string match, so a URL with an added query or trailing slash
                // goes to handleUrl instead.
                return if (url == URL_USAGE_DEEPLINK && fromUsage) {
                    popBackStackAndRemoveFragment()
                    true
                } else {
                    handleUrl(Uri.parse(url))
                }
            }

            // The String overload serves older API levels and this one serves API 24 and later, so
            // both apply the same rule.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return if (request.url.toString() == URL_USAGE_DEEPLINK && fromUsage) {
                    popBackStackAndRemoveFragment()
                    true
                } else {
                    handleUrl(request.url)
                }
            }
        }
    }

    /**
     * The body is empty, so nothing runs after a page finishes loading.
     */
    override fun onWebViewPageFinished(view: WebView?, url: String?) {}

    override fun onCreate(arg: Bundle?) {
        super.onCreate(arg)
        originalUrl = arguments?.getString(ARG_URL)
        // getBoolean gives false for a missing key, and null arguments also give false.
        fromUsage = arguments?.getBoolean(ARG_FROM_USAGE) ?: false
    }

    override fun onViewCreated(view: View, arg: Bundle?) {
        super.onViewCreated(view, arg)
        // The title is cleared, and the host activity switches to a transparent overlay style.
        setTitle("")
        (baseActivity)?.setOverlayStyle(ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY)
    }

    companion object {
        const val ARG_URL = "arg_url"
        const val ARG_FROM_USAGE = "arg_from_usage"
        private const val URL_USAGE_DEEPLINK = "https://contents.utility.example/ev/usage"
        const val TAG = "EvVoucherAnnouncementFragment"

        /**
         * Building through this factory is what fills the arguments, because a fragment made with
         * the plain constructor has no URL and fromUsage stays false.
         */
        fun newInstance(
            url: String?,
            fromUsage: Boolean = false
        ) = EvVoucherAnnouncementFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putBoolean(ARG_FROM_USAGE, fromUsage)
            }
        }
    }
}
