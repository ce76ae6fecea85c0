package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/** `greenfeed`: the Green Feed stories, articles and videos. */
class VelvaVelLinkHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("greenfeed")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.GREEN_FEED)
            true
        } else {
            false
        }
}
