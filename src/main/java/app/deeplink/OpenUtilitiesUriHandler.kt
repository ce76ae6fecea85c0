/*
 * Matches only the path /services/open_utilities and answers it with a web view intent that
 * carries the OpenAccount and TitleId extras but no URL extra.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

class OpenUtilitiesUriHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("services")
    }

    /**
     * Ignores index and requires exactly two segments. For example, /services/open_utilities
     * matches, but /services/open_utilities/x does not.
     */
    override fun matches(uri: Uri, index: Int) =
        uri.pathSegments.size == 2 &&
                uri.pathSegments[0] == "services" &&
                uri.lastPathSegment == OPEN_UTILITIES


    /**
     * The base handle is never called, so for any other path this returns false and leaves intents
     * unchanged.
     */
    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
        if (matches(uri, index)) {
            intents += Intent().apply {
                setClassName(context, ScreenRoutes.WEB_VIEW_ACTIVITY)
                putExtra(
                    "sg.com.brilalor.spservices.OpenAccount",
                    "sg.com.brilalor.spservices.OpenAccount"
                )
                putExtra("sg.com.brilalor.spservices.TitleId", "2131890259")
            }
            return true
        }
        return false
    }

    companion object {
        private const val OPEN_UTILITIES = "open_utilities"
    }
}
