/*
 * Matches `profile` at the given index and adds one intent, the main screen started on the profile
 * tab, so no screen sits above it.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import sg.com.brilalor.spservices.R

/** `profile`: the profile tab. */
class ProfileLinkHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("profile")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createTabIntent(R.id.action_profile)
            true
        } else {
            false
        }
}
