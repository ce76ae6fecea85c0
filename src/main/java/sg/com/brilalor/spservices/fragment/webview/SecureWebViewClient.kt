package sg.com.brilalor.spservices.fragment.webview

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import sg.com.brilalor.spservices.viewmodel.SecureWebViewViewModel

/**
 * The client of a secure web view: tells its [OnResultListener] whether the page loaded, and
 * refuses pages whose certificate fails.
 */
open class SecureWebViewClient(private val viewModel: SecureWebViewViewModel) : WebViewClient() {

    interface OnResultListener {
        fun onLoadSuccess(url: String)
        fun onLoadFailure(message: String)
    }

    private var listener: OnResultListener? = null

    fun setListener(listener: OnResultListener) {
        this.listener = listener
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onLoadSuccess(url.orEmpty())
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The default handling cancels the load; the page is never shown over a failed certificate.
        super.onReceivedSslError(view, handler, error)
        listener?.onLoadFailure(error?.toString().orEmpty())
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Only the page itself failing counts; a missing image or script does not.
        if (request?.isForMainFrame == true) {
            listener?.onLoadFailure(error?.description?.toString().orEmpty())
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
}
