/*
 * Turns a matching `app_rename` segment into a single intent. No challenge screen is stacked over
 * the tab.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import sg.com.brilalor.spservices.R

/** `app_rename`: the app-rename challenge, which lives on the GreenUP tab. */
class AppRenameRouter(context: Context) : UriRouter(context) {
    init {
        paths = listOf("app_rename")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            // This is the only intent: the main screen with GreenUP as its start tab, so nothing
            // sits above it.
            intents += createTabIntent(R.id.action_greenup)
            true
        } else {
            false
        }
}
