/*
 * Matches `ppms` at the given index and stacks the EDIT_PREPAID screen over the main screen on the
 * home tab.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/** `ppms`: prepaid electricity (PPMS). */
class PpmsLinkHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("ppms")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.EDIT_PREPAID)
            true
        } else {
            false
        }
}
