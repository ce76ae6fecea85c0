/*
 * Routes "bill" paths. The base handle runs first, and only if it returns false does a match here
 * add the bill tab intent.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager

class BillUriHandler(
	context: Context,
	featureToggleManager: FeatureToggleManager?
) : UriRouter(context) {

	init {
		paths = listOf("bill")
		// The utilities child is registered only when the toggle manager exists and reports it
		// enabled; a null manager counts as disabled.
		if (featureToggleManager?.isUtilitiesBillEnabled() == true) {
			children += UtilitiesBillLinkHandler(context)
		}
		children += MgcBillLinkHandler(context)
	}

	override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
		return super.handle(uri, index, intents) || if (matches(uri, index)) {
			intents += createTabIntent(R.id.action_bill)
			true
		} else {
			false
		}
	}
}
