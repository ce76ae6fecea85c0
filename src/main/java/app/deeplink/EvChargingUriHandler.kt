package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import sg.com.brilalor.spservices.activity.EvChargingPointsActivity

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
				setClass(context, EvChargingPointsActivity::class.java)
			}
			true
		} else {
			false
		}
	}
}
