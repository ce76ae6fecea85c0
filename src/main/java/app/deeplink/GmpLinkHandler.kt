/*
 * Matches `gmp` at the given index. With no login check, it stacks the Green Marketplace screen
 * over the main screen on the home tab.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/** `gmp`: the Green Marketplace. */
class GmpLinkHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("gmp")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.GREEN_MARKETPLACE_ACTIVITY)
            true
        } else {
            false
        }
}
