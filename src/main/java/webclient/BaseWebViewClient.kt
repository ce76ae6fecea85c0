package webclient

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The base of the app's web view clients: a link the page follows loads in the same web view
 * unless a subclass takes it, and a failed certificate cancels the load (the platform's handling).
 */
open class BaseWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = false
}
