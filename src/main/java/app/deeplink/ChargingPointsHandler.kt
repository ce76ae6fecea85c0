/*
 * Matches `charging_points` at the index it is given. It stacks the charging points list over the
 * main screen on the home tab and reads nothing else from the link.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/** `ev/charging_points`: the list of EV charging points. */
class ChargingPointsHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("charging_points")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.EV_CHARGING_POINTS_ACTIVITY)
            true
        } else {
            false
        }
}
