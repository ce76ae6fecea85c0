/*
 * Shows a forgot-email or reset-password web page in a WebView and decides, for each navigation,
 * whether to load it in place, open it externally, pop back, or ask before logging out. onCreate
 * reads the two mode flags from the arguments. onViewCreated picks the start URL from config
 * preferences and posts it to the view model, and the observer set in onViewModelInitialized loads
 * it into the WebView. Every navigation then passes through shouldOverrideUrlLoading, which checks
 * the config URL lists. viewModel.isPending is shared between the confirmation dialog and that
 * routing, so navigation is blocked while the dialog is open.
 */
package sg.com.brilalor.spservices.fragment.auth

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import dialog.ConfirmationDialog
import app.event.EventObserver
import app.model.BundleData
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentForgotPasswordOrEmailBinding
import sg.com.brilalor.spservices.fragment.StringLiveDataHelper
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ForgotPasswordOrEmailViewModel
import sg.com.brilalor.spservices.viewmodel.ForgotPasswordOrEmailViewModel.UrlRedirectOption
import app.util.isHttpUrl
import app.greenup.GreenUpQuestMapper.createBinding

class ForgotPasswordOrEmailFragment : Hilt_ForgotPasswordOrEmailFragment() {

    override val viewModel: ForgotPasswordOrEmailViewModel by viewModels()
    override val containerLayoutId: Int = R.layout.fragment_forgot_password_or_email
    private val binding: FragmentForgotPasswordOrEmailBinding by createBinding(this, FragmentForgotPasswordOrEmailBinding::bind)

    private var forForgotEmail = false
    private var fromLinkUtilities = false

    /**
     * Returns true to stop the WebView loading the URL and false to let it load. Case order
     * matters here. With fromLinkUtilities true and a URL on the pop-back list, INTERCEPT is
     * chosen before NAVIGATE_BACK. A URL on both lists pops back, because the pop-back list is
     * checked before the external list.
     */
    private fun shouldOverrideUrlLoading(url: String?): Boolean {
        // Valid URLs are matched against the remote config lists only while no confirmation dialog is pending
        val checkedUrl = if (url.isHttpUrl() && !viewModel.isPending) url else null
        val target = if (checkedUrl != null) {
            // A missing list becomes empty, so nothing matches and the navigation falls through to
            // LOAD_INSIDE. Matching is exact string equality, so a URL that differs by a trailing
            // slash or a query does not match.
            val popBackUrls = viewModel.vmInjectionWrapper.appConfigManager.preferences.readStringList("pdpa_config_pop_back_urls").orEmpty()
            val externalUrls = viewModel.vmInjectionWrapper.appConfigManager.preferences.readStringList("pdpa_config_whitelisted_external_urls").orEmpty()
            when {
                fromLinkUtilities && popBackUrls.contains(checkedUrl) -> UrlRedirectOption.INTERCEPT
                popBackUrls.contains(checkedUrl) -> UrlRedirectOption.NAVIGATE_BACK
                externalUrls.contains(checkedUrl) -> UrlRedirectOption.LOAD_OUTSIDE
                else -> UrlRedirectOption.LOAD_INSIDE
            }
        } else {
            // Non-http URLs, and any navigation made while the dialog is pending, are blocked
            // because IGNORE returns true.
            UrlRedirectOption.IGNORE
        }
        return when (target) {
            UrlRedirectOption.LOAD_INSIDE -> { false }
            UrlRedirectOption.LOAD_OUTSIDE -> {
                startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
                true
            }
            UrlRedirectOption.IGNORE -> { true }
            UrlRedirectOption.NAVIGATE_BACK -> {
                // If fragmentManager is null nothing is popped, but the navigation is still
                // blocked.
                fragmentManager?.popBackStack()
                true
            }
            UrlRedirectOption.INTERCEPT -> {
                getContextForDialog {
                    // The flag is set before the dialog shows, so navigations made during it are
                    // ignored. Both buttons clear the flag, and only Proceed logs out.
                    viewModel.isPending = true
                    ConfirmationDialog(
                        it,
                        it.getString(R.string.confirmation),
                        it.getString(2131889962),
                        false,
                        it.getString(R.string.proceed),
                        it.getString(R.string.cancel),
                        {
                            viewModel.isPending = false
                            viewModel.logout()
                        },
                        {
                            viewModel.isPending = false
                        }
                    ).show()
                }
                true
            }
        }
    }

    override fun handleAfterLogout() {
        // Finishes the Auth0 logout, then opens the login screen with an extra that marks this as
        // an unauthorized redirect.
        auth0Logout {
            baseActivity?.navigateTo(
                Label(
                    ScreenRoutes.LOGIN_ACTIVITY,
                    BundleData(
                        8, 0, false, false, 0, -1, -1, -1, -1,
                        hashMapOf(
                            "sg.com.brilalor.spservices.UnauthorizedRedirect" to "true"
                        ),
                        null, null, null
                    )
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean gives false for an absent key, so a missing argument leaves the flag false.
        // If there are no arguments at all, both defaults stay false.
        arguments?.getBoolean(ARG_FORGOT_EMAIL)?.let { forForgotEmail = it }
        arguments?.getBoolean(ARG_FROM_LINK_UTILITIES)?.let { fromLinkUtilities = it }
    }

    override fun onInterceptBackPress(): Boolean {
        // Back presses walk the WebView history first and reach the base handling only when there
        // is no earlier page.
        if (binding.secondWebView.canGoBack()) {
            binding.secondWebView.goBack()
            return true
        } else {
            return super.onInterceptBackPress()
        }
    }

    override fun onResume() {
        super.onResume()
        updateActionBarStyle(
            titleRes = if (forForgotEmail) {
                R.string.title_forgot_email
            } else {
                R.string.title_reset_password
            }
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val forgotEmailUrl = viewModel.vmInjectionWrapper.appConfigManager.preferences.readString("pdpa_config_forgot_email_uportal_url")
        val forgotPasswordUrl = viewModel.vmInjectionWrapper.appConfigManager.preferences.readString("pdpa_config_forgot_password_url")
        // If the configured URL fails the http check, nothing is posted and the WebView stays
        // blank.
        val startUrl = (if (forForgotEmail) forgotEmailUrl else forgotPasswordUrl).takeIf { it.isHttpUrl() }
        if (startUrl != null) {
            StringLiveDataHelper.postEvent(startUrl, viewModel.mutableMessage)
        }
        super.onViewCreated(view, savedInstanceState)
        // Clearing the cache on every view creation means the first load comes from the network.
        // Cached copies are used only for later loads in the same view.
        binding.secondWebView.clearCache(true)
        binding.secondWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.secondWebView.settings.javaScriptEnabled = true
        binding.secondWebView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }
            // Both overloads send navigations to the same decision, one taking a plain string and
            // the other a request object on API 24 and above.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return this@ForgotPasswordOrEmailFragment.shouldOverrideUrlLoading(url)
            }
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return this@ForgotPasswordOrEmailFragment.shouldOverrideUrlLoading(request.url?.toString())
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Each posted URL event is loaded into the WebView, and the observer stops with the view
        // lifecycle.
        viewModel.message.observe(viewLifecycleOwner, EventObserver { url ->
            binding.secondWebView.loadUrl(url)
        })
    }

    override fun screenViewTrackData(): TrackData? {
        // A screen view is tracked only in forgot-email mode. Reset-password mode returns null.
        return if (forForgotEmail) {
            TrackScreenViewHelper.buildScreenView(
                "Link Utilities Account Forgot Email Screen",
                "Accounts"
            )
        } else {
            null
        }
    }

    companion object {
        private const val ARG_FORGOT_EMAIL = "arg_forgot_email"
        private const val ARG_FROM_LINK_UTILITIES = "arg_from_link_utilities"

        /**
         * With both defaults this builds the reset-password screen with no pop-back interception.
         */
        fun newInstance(forgotEmail: Boolean = false, fromLinkUtilities: Boolean = false): ForgotPasswordOrEmailFragment {
            return ForgotPasswordOrEmailFragment().apply {
                val args = Bundle()
                args.putBoolean(ARG_FORGOT_EMAIL, forgotEmail)
                args.putBoolean(ARG_FROM_LINK_UTILITIES, fromLinkUtilities)
                arguments = args
            }
        }
    }
}
