package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.decodeBase64WithFlags
import app.util.isHttpUrl
import sg.com.brilalor.spservices.activity.WebViewActivity

class WebViewUriHandler(context: Context) : UriRouter(context) {
	init {
		paths = listOf(WEB_VIEW)
	}

	override fun matches(uri: Uri, index: Int): Boolean {
		uri.encodedPath?.takeIf { it.isNotBlank() }?.let {
			if (it.startsWith(WEB_VIEW)) {
				// Decode and check to see if the url is valid
				val url: String? = decodeBase64WithFlags(it.substring(WEB_VIEW.length))
				return url.isHttpUrl()
			}
		}
		return false
	}

	override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
		if (matches(uri, index)) {
			uri.encodedPath?.let {
				// It has already been proven to be a valid url
				val url = decodeBase64WithFlags(it.substring(WEB_VIEW.length))
				if (url.isHttpUrl()) {
					intents += Intent().apply {
						setClass(context, WebViewActivity::class.java)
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
