/*
 * Shows a terms-and-conditions web page in a WebView with an acknowledge button, configured by
 * bundle arguments that newInstance writes and onCreate reads back into fields. onViewCreated
 * applies those fields to the bound views, wires the WebView clients and starts loading the stored
 * URL, so onCreate must run before it. Page progress drives the progress bar, a finished load
 * enables the button and can copy the page title to the activity, and mailto links and PDF
 * downloads are handed to other activities. Pressing the button notifies the hosting activity
 * through TnCListener, and back presses step through the WebView history first.
 */
package sg.com.brilalor.spservices.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings

import dagger.hilt.android.AndroidEntryPoint

import app.databinding.FragmentAppTnCBinding
import app.util.ViewUtils.setVisible

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.PdfViewActivity
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Show terms and conditions view.
 */
@AndroidEntryPoint
class AppTnCFragment : Hilt_AppTnCFragment<FragmentAppTnCBinding>() {

    override val viewModel: BaseViewModel by viewModels()

    /**
     * Builds the binding by hand: each required child is looked up in a fixed order, and the first
     * one that is absent stops the chain so the code falls through to the exception below.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAppTnCBinding get() =
        inflate@{ inflater, parent, _ ->
            val root = inflater.inflate(R.layout.fragment_app_tnc, parent, false)
            // id of the child view that is looked up next, reported if it is missing
            var missingId = R.id.buttonAck
            val buttonAck = ViewBindings.findChildViewById<SpButton>(root, R.id.buttonAck)
            if (buttonAck != null) {
                missingId = R.id.progressBarWebView
                val progressBarWebView = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressBarWebView)
                if (progressBarWebView != null) {
                    missingId = R.id.textViewAck
                    val textViewAck = ViewBindings.findChildViewById<SpTextView>(root, R.id.textViewAck)
                    if (textViewAck != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
                        if (toolbar != null) {
                            missingId = R.id.viewDivider2
                            val viewDivider2 = ViewBindings.findChildViewById<View>(root, R.id.viewDivider2)
                            if (viewDivider2 != null) {
                                missingId = R.id.webView
                                val webView = ViewBindings.findChildViewById<WebView>(root, R.id.webView)
                                if (webView != null) {
                                    return@inflate FragmentAppTnCBinding(
                                        root as ConstraintLayout,
                                        buttonAck,
                                        progressBarWebView,
                                        textViewAck,
                                        toolbar,
                                        viewDivider2,
                                        webView
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // missingId holds the id of the lookup that failed, for example R.id.toolbar when the
            // first three views exist but the toolbar does not, so the message names that
            // resource.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    /**
     * Updated by the permission check in onStart and by the result of the permission request
     * launched from it.
     */
    private var notificationPermissionGranted = false
    /**
     * Set only when the host activity implements TnCListener; otherwise pressing the button has no
     * effect.
     */
    private var tnCListener: TnCListener? = null
    private var url: String? = null
    private var useToolbar: Boolean = true
    private var useTitleReplacement: Boolean = false
    private var showAgreeCaption: Boolean = true
    private var ctaLabel: String = ""

    /**
     * Registered as a field initializer so the launcher exists before the fragment reaches
     * STARTED, which the activity result API requires.
     */
    private val notificationPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            notificationPermissionGranted = isGranted
        }

    interface TnCListener {
        fun onTnCAccepted()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only the host activity is considered, not a parent fragment.
        if (activity is TnCListener) {
            tnCListener = activity as TnCListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, every field keeps its declared default.
        arguments?.let {
            url = it.getString(ARG_URL)
            // An absent key yields false here, unlike the true default of the field.
            useToolbar = it.getBoolean(ARG_USE_TOOLBAR)
            useTitleReplacement = it.getBoolean(ARG_USE_TITLE_REPLACEMENT, false)
            showAgreeCaption = it.getBoolean(ARG_SHOW_AGREE_CAPTION, true)
            // The fallback is used only when the key is missing, so the empty string that
            // newInstance stores by default stays empty rather than becoming the acknowledge text.
            ctaLabel = it.getString(ARG_CTA_LABEL, getString(R.string.i_acknowledge))
        }
    }

    /**
     * Consumes the back press while the WebView has history to return to, and defers to the base
     * behaviour only after that history is exhausted.
     */
    override fun onInterceptBackPress(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }

        return super.onInterceptBackPress()
    }

    /**
     * Runs on every start, so the notification permission is checked again each time the fragment
     * becomes visible.
     */
    override fun onStart() {
        super.onStart()
        context?.let { checkCameraPermission(it) }
    }

    private fun checkCameraPermission(context: Context) {
        // The POST_NOTIFICATIONS runtime permission exists only from API 33, so older devices skip
        // both the check and the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionGranted = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

            if (!notificationPermissionGranted) {
                notificationPermissionResult.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setVisible(useToolbar)
        binding.progressBarWebView.visibility = View.GONE
        binding.textViewAck.setVisible(showAgreeCaption)

        // An empty label maps to null, so the button keeps the text from the layout; a label such
        // as "Agree" replaces it.
        val toolbarText: CharSequence? = ctaLabel.ifEmpty { null }
        toolbarText?.let {
            binding.buttonAck.text = toolbarText
        }

        binding.buttonAck.setOnClickListener {
            tnCListener?.onTnCAccepted()
        }

        // Clearing the cache first means the cache-first mode below cannot serve a page stored by
        // an earlier visit.
        binding.webView.clearCache(true)
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.default_background
            )
        )
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Views are touched only while isFragmentVisible() is true, which guards callbacks
                // that arrive after the fragment has left the screen.
                if (isFragmentVisible()) {
                    binding.progressBarWebView.visibility = View.GONE
                    // The acknowledge button becomes enabled once a page has finished loading.
                    binding.buttonAck.isEnabled = true

                    val titleLoaded = !view?.title.isNullOrEmpty()
                    // The activity title is replaced only when all three conditions hold;
                    // otherwise it stays unchanged.
                    if (titleLoaded && !url.isNullOrEmpty() && useTitleReplacement) {
                        activity?.title = view?.title
                    }
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }

            // Older overload, used by WebView before API 24; it routes to the same handler as the
            // request-based overload so both paths behave alike.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleUrl(Uri.parse(url))
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                return handleUrl(request.url)
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (isFragmentVisible()) binding.progressBarWebView.run {
                    // A progress of 40 shows the bar at 40, while 100 hides it.
                    visibility = if (newProgress < COMPLETED_PERCENT) View.VISIBLE else View.GONE
                    progress = newProgress
                }
            }
        }

        // Halts any load still in progress before the download listener is set and the stored URL
        // is loaded below.
        binding.webView.stopLoading()

        // Only responses with the PDF MIME type open PdfViewActivity with that URL; downloads of
        // any other type are ignored.
        binding.webView.setDownloadListener { url, _, _, mimeType, _ ->
            if (mimeType == TYPE_PDF) {
                context?.run {
                    PdfViewActivity.start(
                        this,
                        url,
                        getString(R.string.app_tnc_powerpack),
                        false
                    )
                }
            }
        }

        // With no URL argument the WebView stays empty.
        this.url?.let {
            binding.webView.loadUrl(it)
        }
    }

    /**
     * Returns true to stop the WebView from loading the link itself; a link such as mailto:someone
     * opens an email app with ACTION_SENDTO instead.
     */
    private fun handleUrl(url: Uri): Boolean {
        url.scheme?.let {
            // Uri schemes never include the trailing colon
            if (it.startsWith("mailto")) {
                val intent = Intent(Intent.ACTION_SENDTO, url)
                startActivity(intent)
                return true
            }
        }
        // Any other scheme, or a URL without a scheme, is loaded by the WebView as usual.
        return false
    }

    companion object {

        private const val REQUEST_CODE_PERMISSION_NOTIFICATION = 0
        /**
         * WebView reports progress from 0 to 100, so any value below this counts as still loading.
         */
        private const val COMPLETED_PERCENT = 100

        /**
         * Bundle keys shared by newInstance and onCreate; renaming one must keep both sides in
         * step.
         */
        const val ARG_URL = "arg_url"
        const val ARG_USE_TOOLBAR = "arg_use_tool_bar"
        const val ARG_USE_TITLE_REPLACEMENT = "arg_use_title_replacement"
        const val ARG_SHOW_AGREE_CAPTION = "arg_show_agree_caption"
        const val ARG_CTA_LABEL = "arg_cta_label"

        private const val TYPE_PDF = "application/pdf"

        /**
         * Stores every parameter in the arguments bundle, so the values survive fragment
         * recreation and reach onCreate.
         */
        fun newInstance(
            url: String,
            useToolbar: Boolean = true,
            useTitleReplacement: Boolean = false,
            showAgreeCaption: Boolean = true,
            ctaLabel: String = ""
        ): AppTnCFragment = AppTnCFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putBoolean(ARG_USE_TOOLBAR, useToolbar)
                putBoolean(ARG_USE_TITLE_REPLACEMENT, useTitleReplacement)
                putBoolean(ARG_SHOW_AGREE_CAPTION, showAgreeCaption)
                putString(ARG_CTA_LABEL, ctaLabel)
            }
        }
    }
}
