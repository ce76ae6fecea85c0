/*
 * Base for fragments that show one URL in a web view. onCreate reads the URL and title from the
 * arguments and sets the title, then onViewCreated configures the web view and a progress-bar
 * chrome client. After that it calls extraWebViewSetup, so subclasses can add to or replace that
 * setup. The binding is built by hand in bindingInflater, and back presses walk the web view
 * history before falling back to the parent behaviour.
 */
package sg.com.brilalor.spservices.fragment.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import databinding.FragmentWebviewBinding
import app.logging.LogDispatcher
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment
import sg.com.brilalor.spservices.widget.ObservableWebView
import sg.com.brilalor.spservices.widget.SpButton
import app.injection.EventTracker

/**
 * Fragment that displays given url in a webview
 */
abstract class WebViewBaseFragment : BaseViewBindingFragment<FragmentWebviewBinding>() {
    companion object {
        /**
         * Represents a fully loaded page; onProgressChanged hides the progress bar at this value.
         */
        const val COMPLETED_PERCENT = 100
        const val ARG_URL = "arg_url"
        const val ARG_EXTRA_TITLE = "arg_extra_title"
        const val ARG_EXTRA_TITLE_ID = "arg_extra_title_id"
        private const val TAG = "WebViewBaseFragment"
    }

    /**
     * Starts as an empty string but is replaced in onCreate by the ARG_URL argument, which may be
     * null.
     */
    var originalUrl: String? = ""
    var extraTitle: String? = null
    var extraTitleId: String? = null

    // Inflates the layout and binds its views, failing on the first missing one
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWebviewBinding
        get() = inflate@{ inflater, group, _ ->
            val view = inflater.inflate(R.layout.fragment_webview, group, false)
            // missingId always holds the ID of the next view being looked up, so the exception
            // names the first missing view; for example, if the progress bar is absent, the
            // message names progressBarWebView.
            var missingId = R.id.bottomButton
            val bottomButton = ViewBindings.findChildViewById<SpButton>(view, R.id.bottomButton)
            if (bottomButton != null) {
                missingId = R.id.progressBarWebView
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBarWebView)
                if (progressBar != null) {
                    missingId = R.id.viewDivider
                    val divider = ViewBindings.findChildViewById<View>(view, R.id.viewDivider)
                    if (divider != null) {
                        missingId = R.id.webView
                        val webView = ViewBindings.findChildViewById<ObservableWebView>(view, R.id.webView)
                        if (webView != null) {
                            // The root view is cast to ConstraintLayout, so the layout's root must
                            // be that type.
                            return@inflate FragmentWebviewBinding(view as ConstraintLayout, bottomButton, progressBar, divider, webView)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    fun loadWebView() {
        // Does nothing when originalUrl is null.
        originalUrl?.run { binding.webView.loadUrl(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            originalUrl = it.getString(ARG_URL)
            extraTitle = it.getString(ARG_EXTRA_TITLE)
            extraTitleId = it.getString(ARG_EXTRA_TITLE_ID)
        }
        // Runs even without arguments, in which case both title values are null and no title is
        // set.
        setupTitle(extraTitle, extraTitleId)
    }

    override fun onInterceptBackPress(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onInterceptBackPress()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setProgressBar(View.GONE)
        binding.webView.isFocusable = true
        binding.webView.isFocusableInTouchMode = true
        // The cache is cleared before the cache mode is set, so the first load still goes to the
        // network.
        binding.webView.clearCache(true)
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.default_background))
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                // The bar shows only while loading; for example, 42 shows it with 42 percent,
                // while 0 and 100 hide it.
                this@WebViewBaseFragment.setProgressBar(if (progress in 1..99) View.VISIBLE else View.GONE, progress)
            }
        }

        // Called last so that subclass settings and clients override the defaults set above.
        extraWebViewSetup()
    }

    fun setProgressBar(visibility: Int, progress: Int = 0) {
        // Skipped while the fragment is not visible, so progress callbacks arriving at that time
        // change nothing.
        if (isFragmentVisible()) {
            val progressBar = binding.progressBarWebView
            progressBar.progress = progress
            progressBar.visibility = visibility
        }
    }

    /**
     * A literal title takes precedence over a title resource ID.
     */
    fun setupTitle(extraTitle: String?, extraTitleId: String?) {
        // set Title
        if (extraTitle != null) {
            setTitle(extraTitle)
        } else if (extraTitleId != null) {
            // The screen view is tracked before parsing, so it is recorded even for an ID that
            // fails to parse.
            EventTracker.track("screen_view", hashMapOf<Any, Any>(Pair("title_id", extraTitleId)), TAG)
            try {
                val id = Integer.parseInt(extraTitleId)
                // An ID of "0" is skipped, and text such as "abc" throws NumberFormatException,
                // which is logged instead of being thrown to the caller.
                if (id != 0) {
                    setTitle(id)
                }
            } catch (ex: NumberFormatException) {
                LogDispatcher.logErrorWithMessage(TAG, "Error format when parsing", ex)
            }
        }
    }

    /**
     * Called at the end of onViewCreated, once the binding exists and the base web view settings
     * are applied.
     */
    abstract fun extraWebViewSetup()
}
