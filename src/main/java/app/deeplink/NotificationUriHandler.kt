/*
 * Routes "notification" paths. The base handle runs first, and if it returns false a match adds
 * the notification tab intent.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import sg.com.brilalor.spservices.R

class NotificationUriHandler(context: Context) : UriRouter(context) {
	init {
		paths = listOf("notification")
	}

	override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
		return super.handle(uri, index, intents) || if (matches(uri, index)) {
			intents += createTabIntent(R.id.action_notification)
			true
		} else {
			false
		}
	}
}
