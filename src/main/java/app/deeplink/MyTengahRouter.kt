/*
 * Matches `mytengah` at the given index. It adds the same two intents as CcsHandler's fallback:
 * the MyTengah screen over the main screen on the home tab.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/** `mytengah`: the MyTengah mini app. */
class MyTengahRouter(context: Context) : UriRouter(context) {
    init {
        paths = listOf("mytengah")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.MY_TENGAH)
            true
        } else {
            false
        }
}
