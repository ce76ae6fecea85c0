/*
 * Handles "usage" paths by appending the default intent and then the EV usage activity. It never
 * calls the base handle, so no children are consulted.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

class EvUsageUriHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("usage")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += Intent().apply {
                setClassName(context, "sg.com.brilalor.spservices.activity.EvUsageActivity")
            }
            true
        } else {
            false
        }
}
