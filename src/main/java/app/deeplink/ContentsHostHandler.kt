package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.isHttpUrl

/**
 * Links on the app's content hosts (`link.example`, `contents.app.example`, with `/share/?link=`
 * carrying the real link) and `upapp://app.example` links, routed through [uriRouter].
 */
class ContentsHostHandler(
    context: Context,
    private val uriRouter: RootUriRouter
) : UriRouter(context) {

    override fun matches(uri: Uri, index: Int) =
        (uri.scheme == "upapp" && uri.host == APP_HOST) ||
                (uri.toString().isHttpUrl() && uri.host in CONTENT_HOSTS)

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
        if (!matches(uri, index)) return false
        val link = if (uri.path == SHARE_PATH) {
            uri.getQueryParameter("link").takeUnless { it.isNullOrBlank() }?.let { Uri.parse(it) }
        } else {
            uri
        }
        return link != null && uriRouter.routeUri(link, intents)
    }

    /** Adds the intents of [uri], a link on the app's hosts, to [intents]; true when a screen handles it. */
    fun routeUri(uri: Uri, intents: MutableList<Intent>): Boolean = handle(uri, 0, intents)

    /**
     * Whether [uri] can be opened: any other web page opens in the web view, a link on the app's
     * hosts only when a screen handles it.
     */
    fun resolveDeepLink(uri: Uri, index: Int): Boolean =
        if (matches(uri, index)) handle(uri, index, mutableListOf()) else uri.toString().isHttpUrl()

    companion object {
        private const val APP_HOST = "app.example"
        private const val SHARE_PATH = "/share/"
        private val CONTENT_HOSTS = setOf("link.example", "contents.app.example")
    }
}
