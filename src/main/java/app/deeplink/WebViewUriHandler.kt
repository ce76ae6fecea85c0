/*
 * Opens a web view for paths made of /webview/ followed by URL-safe base64 text, when the decoded
 * text passes isHttpUrl.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import app.util.decodeUrlSafeBase64
import app.util.isHttpUrl

class WebViewUriHandler(context: Context) : UriRouter(context) {
	init {
		paths = listOf(WEB_VIEW)
	}

	override fun matches(uri: Uri, index: Int): Boolean {
		// Uses encodedPath, so the base64 text is taken before percent-decoding; a null or blank
		// path does not match.
		uri.encodedPath?.takeIf { it.isNotBlank() }?.let {
			if (it.startsWith(WEB_VIEW)) {
				// Decode and check to see if the url is valid
				val url: String? = runCatching { it.substring(WEB_VIEW.length).decodeUrlSafeBase64() }.getOrNull()
				return url.isHttpUrl()
			}
		}
		return false
	}

	override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
		if (matches(uri, index)) {
			uri.encodedPath?.let {
				// It has already been proven to be a valid url
				val url = runCatching { it.substring(WEB_VIEW.length).decodeUrlSafeBase64() }.getOrNull()
				if (url.isHttpUrl()) {
					intents += Intent().apply {
						setClassName(context, ScreenRoutes.WEB_VIEW_ACTIVITY)
						putExtra("sg.com.brilalor.spservices.Url", url)
					}
					return true
				}
			}
		}
		return false
	}

	companion object {
		private const val WEB_VIEW = "/webview/"
	}
}
