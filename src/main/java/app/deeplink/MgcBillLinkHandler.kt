/*
 * Matches `mgc` at the given index. The bottom of this stack is the bill tab, not the home tab
 * that most handlers use.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R

/** `bill/mgc`: My Green Credits, over the bill tab. */
class MgcBillLinkHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("mgc")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            // The bill tab is added first so that the purchase screen sits over it.
            intents += createTabIntent(R.id.action_bill)
            intents += createRouteIntent(ScreenRoutes.REC_PURCHASE_ACTIVITY)
            true
        } else {
            false
        }
}
