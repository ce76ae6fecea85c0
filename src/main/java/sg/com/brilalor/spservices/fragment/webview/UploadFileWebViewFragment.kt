/*
 * Hosts a web page that can ask the user for files to upload, sending the page's file-chooser
 * request to a system content picker and handing the picked URIs back to the page. When the page
 * asks for files, the chrome client stores the page's callback in uploadUri and starts
 * fileSelectionLauncher; the launcher's result then completes that stored callback and clears it.
 * The fragment also installs its own web view client, which passes page-finished and URL events
 * back to it, turns off caching, and records a screen view when the loaded URL matches a
 * configured PayNow page.
 */
package sg.com.brilalor.spservices.fragment.webview

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import webclient.BaseWebViewClient

/**
 * Web view fragment that lets the loaded page pick files for upload.
 */
@AndroidEntryPoint
open class UploadFileWebViewFragment : Hilt_UploadFileWebViewFragment() {
    companion object {
        /**
         * Any of the three values may be null; they are stored under the base class argument keys
         * that onCreate reads back.
         */
        fun newInstance(url: String?, extraTitle: String?, extraTitleId: String?): UploadFileWebViewFragment {
            val fragment = UploadFileWebViewFragment()
            val args = Bundle()
            args.putString(ARG_URL, url)
            args.putString(ARG_EXTRA_TITLE, extraTitle)
            args.putString(ARG_EXTRA_TITLE_ID, extraTitleId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The page's pending file-chooser callback; non-null only while a picker is open, and each
     * callback must receive exactly one value.
     */
    private var uploadUri: ValueCallback<Array<Uri>>? = null

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment starts.
     */
    private val fileSelectionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) { result ->
        uploadUri?.run {
            // parseResult turns the result code and data into the picked URIs, or null when the
            // user cancels; the callback is then cleared so it is answered only once.
            onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
            uploadUri = null
        }
    }

    override fun extraWebViewSetup() {
        super.extraWebViewSetup()
        // Passing this fragment lets the client forward page-finished and URL-loading events back
        // to it.
        binding.webView.webViewClient = CustomSingpassWebviewClient(this)

        with(binding.webView.settings) {
            allowContentAccess = true
            allowFileAccess = true

            // This runs after the base onViewCreated has set LOAD_CACHE_ELSE_NETWORK, so this
            // value is the one that takes effect.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // Replaces the base chrome client, so progress handling is repeated here alongside file
        // choosing.
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                this@UploadFileWebViewFragment.setProgressBar(if (progress in 1..99) View.VISIBLE else View.GONE, progress)
            }

            override fun onShowFileChooser(webView: WebView?,
                                           filePathCallback: ValueCallback<Array<Uri>>?,
                                           fileChooserParams: FileChooserParams?): Boolean {
                // A newer request replaces an older one, so the old callback is answered with null
                // first to keep each callback answered once.
                if (uploadUri != null) {
                    uploadUri?.onReceiveValue(null)
                    uploadUri = null
                }
                uploadUri = filePathCallback

                val intent: Intent? = fileChooserParams?.createIntent()
                val mimetypes = arrayOf(
                    "application/pdf",
                    "image/jpeg",
                    "image/png"
                )
                // The intent from the page's parameters is changed into a get-content request for
                // openable files, limited by EXTRA_MIME_TYPES to PDF, JPEG and PNG.
                intent?.action = Intent.ACTION_GET_CONTENT
                intent?.addCategory(Intent.CATEGORY_OPENABLE)
                intent?.type = "application/pdf|image/*"
                intent?.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
                try {
                    // Returning false when there is no intent or no app can handle it tells the
                    // WebView that the app will not call the callback.
                    fileSelectionLauncher.launch(intent ?: return false)
                } catch (e: ActivityNotFoundException) {
                    uploadUri = null
                    return false
                }

                // True tells the WebView that the stored callback will be completed when the
                // launcher returns.
                return true
            }
        }

        // Track the screen view when the PayNow "how it works" page is opened
        val webViewViewModel = viewModel
        val url = originalUrl
        // The configured URL is read from preferences under urls_paynow_how_it_works; a null
        // originalUrl never matches.
        if (url != null && url == webViewViewModel.vmInjectionWrapper.appConfigManager.preferences.readString("urls_paynow_how_it_works")) {
            webViewViewModel.trackScreenView("PayNow QR Screen - How it works", "Payment")
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Walks back through the web view history; when there is none it returns false so the back
     * press is not consumed here.
     */
    override fun onInterceptBackPress(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }

    class CustomSingpassWebviewClient(parent: WebViewFragment) : BaseWebViewClient() {
        /**
         * A weak reference keeps the client from holding the fragment alive; once the fragment is
         * gone, events are dropped and URL loads are left to the WebView.
         */
        private val weakRef: WeakReference<WebViewFragment> = WeakReference(parent)

        override fun onPageFinished(view: WebView?, url: String?) {
            weakRef.get()?.onWebViewPageFinished(view, url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }

        /**
         * Older string-based overload; the base client gets the first chance to handle the URL,
         * then the fragment's handleUrl decides.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true
            }
            return weakRef.get()?.handleUrl(Uri.parse(url)) ?: false
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (super.shouldOverrideUrlLoading(view, request)) {
                return true
            }
            return weakRef.get()?.handleUrl(request.url) ?: false
        }
    }
}
