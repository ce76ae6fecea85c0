/*
 * Routes "ev" paths. Its three registered children are tried through the base handle first, and
 * only when that returns false does its own match open the charging points screen.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

open class EvChargingUriHandler(context: Context) : UriRouter(context) {
	init {
		paths = listOf("ev")
		children += ChargingPointsHandler(context)
		children += EvUsageUriHandler(context)
		children += EvChargingLocationHandler(context)
	}

	override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
		return super.handle(uri, index, intents) || if (matches(uri, index)) {
			intents += Intent().apply {
				setClassName(context, ScreenRoutes.EV_CHARGING_POINTS_ACTIVITY)
			}
			true
		} else {
			false
		}
	}
}
