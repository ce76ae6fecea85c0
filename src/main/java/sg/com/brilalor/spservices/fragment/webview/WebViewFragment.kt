/*
 * An abstract WebView fragment that decides which tapped links leave the WebView, sends PDF
 * downloads to the in-app viewer, and tidies up after each page load. Both
 * shouldOverrideUrlLoading overloads pass the link to handleUrl, and a true result stops the
 * WebView from loading it. After a page finishes, the title may be replaced and all cookies may be
 * wiped, each controlled by a string list read from the shared view model's config preferences.
 * callJavaScript runs a named page function by loading a javascript: URL.
 */
package sg.com.brilalor.spservices.fragment.webview

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.ScreenRoutes
import app.deeplink.DeepLinkIntentResolver
import app.domain.FirebaseDynamicLinkService
import app.model.Label
import java.net.URISyntaxException
import javax.inject.Inject
import sg.com.brilalor.spservices.activity.PdfViewActivity
import sg.com.brilalor.spservices.viewmodel.WebViewViewModel

/**
 * Fragment which contains an embedded [WebView].
 */

abstract class WebViewFragment: WebViewBaseFragment(){


    @Inject
    lateinit var firebaseDynamicLinkManagerV2: FirebaseDynamicLinkService
    @Inject
    lateinit var deepLinkManager: DeepLinkIntentResolver
    override val defaultViewModelCreationExtras: CreationExtras get() =
        super.defaultViewModelCreationExtras
    /**
     * activityViewModels gives this fragment the same WebViewViewModel instance as its host
     * activity and any sibling fragments.
     */
    override val viewModel: WebViewViewModel by activityViewModels()

    companion object {
        private const val TAG = "WebViewFragment"
        private const val JS_CODE_START = "javascript:try {"
        private const val JS_CODE_END = ") }catch(error){console.error(error.message);}"
        private const val SCHEME_MAILTO = "mailto"
        private const val SCHEME_TELEPHONY = "tel"
        private const val URL_UOB_RECURRING = "upapp://spdigital.sg/payment/paymentmethods"
        private const val TYPE_PDF = "application/pdf"
    }

    override fun extraWebViewSetup() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                onWebViewPageFinished(view, url)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Calling super keeps the platform default for SSL errors, which cancels the load.
                super.onReceivedSslError(view, handler, error)
            }

            // This String overload serves older API levels and the request overload serves N and
            // later, so link handling is the same on every version.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(Uri.parse(url))
            }

            @TargetApi(VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return handleUrl(request.url)
            }
        }

        setupDownloadListener()
    }

    private fun setupDownloadListener() {
        // PDF downloads open in the in-app PDF viewer
        binding.webView.setDownloadListener { url, _, _, mimeType, _ ->
            if (mimeType == TYPE_PDF) {
                // With no context the fragment is detached, and the download is ignored.
                context?.let {
                    PdfViewActivity.start(it, url, null, false)
                    // When the download URL equals originalUrl, the host activity is finished once
                    // the PDF viewer has started.
                    if (originalUrl == url) {
                        baseActivity?.finish()
                    }
                }
            }
        }
    }

    private fun shouldLaunchDeepLinkingActivity(url: String): Boolean {
        val intent = (try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (exception: URISyntaxException) {
            // A URL that cannot be parsed as an intent returns false, so the WebView loads it
            // itself.
            return false
        }).apply {
            // Clearing component and selector and masking out the URI permission grant flags
            // leaves only implicit resolution, so the page cannot name a target class or carry
            // permission grants.
            component = null
            selector = null
            flags = flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
        }
        // Only the first resolved intent counts. If it is the WebView activity, false is returned
        // so the current WebView loads the URL instead of stacking another one. No match also
        // returns false.
        deepLinkManager.resolveIntents(intent).firstOrNull()?.let { activityIntent ->
            if (!isWebViewActivity(activityIntent.component?.className)) startActivity(activityIntent)
            else return false
            return true
        }
        return false
    }

    private fun shouldLaunchDeepLinkingActivityAsync(url: String) {
        // Despite the name this returns nothing. A campaign URL starts the landing activity with
        // the URL as data and no transition animation.
        if (viewModel.isCampaignUrl(url)) {
            val intent = Intent()
            context?.let { intent.setClassName(it, ScreenRoutes.LANDING_ACTIVITY) }
            intent.data = Uri.parse(url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        }
    }

    private fun isWebViewActivity(className: String?): Boolean =
        className == ScreenRoutes.WEB_VIEW_ACTIVITY

    /**
     * A method responsible for defining behaviour of url tapping event.
     * Add logic here to intercept instead of WebViewClient
     */
    fun handleUrl(url: Uri): Boolean {
        // The order of checks matters: a URL the view model marks for the external browser goes
        // there even if it is also a campaign URL, mailto or tel link.
        if (viewModel.shouldOpenExternalBrowser(url.toString())) {
            startActivity(Intent(Intent.ACTION_VIEW, url))
        } else if (url.toString() == URL_UOB_RECURRING) {
            baseActivity?.navigateTo(Label(ScreenRoutes.MANAGE_PAYMENT_ACTIVITY))
        } else if (url.scheme == SCHEME_MAILTO) {
            startActivity(Intent(Intent.ACTION_SENDTO, url))
        } else if (url.scheme == SCHEME_TELEPHONY) {
            try {
                startActivity(Intent(Intent.ACTION_DIAL,Uri.parse(url.toString())))
            } catch (exception: ActivityNotFoundException) {
                // If no dialer exists, false is returned and the WebView tries the tel: URL
                // itself.
                return false
            }
        } else if (viewModel.isCampaignUrl(url.toString())) {
            shouldLaunchDeepLinkingActivityAsync(url.toString())
        } else {
            // Every other URL stays in the WebView unless an outside activity resolves it.
            if (!shouldLaunchDeepLinkingActivity(url.toString())) return false
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadWebView()
    }

    open fun onWebViewPageFinished(view: WebView?, url: String?) {
        setProgressBar(View.GONE)
        // The title is replaced only when both the page title and the URL are non-blank.
        if (view?.title != null && !view.title.isNullOrBlank() &&
            url != null && !url.isBlank()
        ) {
            overrideDisplayTitle(view.title!!, url)
        }

        var shouldClearCookies = false
        val pageUrl = url ?: ""
        for (domain in viewModel.vmInjectionWrapper.appConfigManager.preferences.readStringList("webview_clear_cookies_domains").orEmpty()) {
            if (pageUrl.contains(domain)) {
                shouldClearCookies = true
                break
            }
        }
        if (shouldClearCookies) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
    }

    fun overrideDisplayTitle(title: String, url: String) {
        Uri.parse(url)?.host?.run {
            isBlank().let { if (it) null else this }
        }?.run {
            if (viewModel.vmInjectionWrapper.appConfigManager.preferences.readStringList("title_replace_domains").orEmpty()
                    .contains(this)) {
                setTitle(title)
            }
        }
    }

    fun callJavaScript(methodName: String, vararg params: Any) {
        val js = StringBuilder()
        js.append(JS_CODE_START)
        js.append(methodName)
        js.append("(")
        // The separator is empty before the first argument and a comma before each later one.
        var separator = ""
        for (param in params) {
            js.append(separator)
            if (param is String) {
                js.append("'")
            }
            // Backslashes, single quotes and line breaks in arguments are escaped so a String
            // cannot end its own quoting. Other types are written unquoted via toString, so
            // callJavaScript("f", "it's", 2) loads
            // "javascript:try {f('it\'s',2) }catch(error){console.error(error.message);}".
            js.append(param.toString().replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r"))
            if (param is String) {
                js.append("'")
            }
            separator = ","
        }
        js.append(JS_CODE_END)
        // Loading a javascript: URL runs the code in the page that is already shown instead of
        // navigating away.
        binding.webView.loadUrl(js.toString())
    }
}
