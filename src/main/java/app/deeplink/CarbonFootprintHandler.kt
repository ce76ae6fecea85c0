/*
 * Handles `carbon_footprint` at the segment index it is given and ignores any later segments and
 * the query.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/** `carbon_footprint`: the carbon footprint calculator. */
class CarbonFootprintHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("carbon_footprint")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            // The main screen on the home tab is added first, which puts it at the bottom of the
            // stack under the calculator.
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.CARBON_FOOTPRINT_ACTIVITY)
            true
        } else {
            false
        }
}
