/*
 * Either `rentebex` or `green_goals` at the given index matches. Both stack the same Green Goals
 * detail screen over the main screen on the home tab, with no login check.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/** `rentebex` / `green_goals`: the Green Goals sustainability dashboard. */
class RenteBexLinkHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("rentebex", "green_goals")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.GREEN_GOALS_DETAIL_ACTIVITY)
            true
        } else {
            false
        }
}
