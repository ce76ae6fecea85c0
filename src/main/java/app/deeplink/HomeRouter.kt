/*
 * Matches `home` at the given index and adds only one intent, the main screen started on the home
 * tab, with nothing stacked above it.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import sg.com.brilalor.spservices.R

/** `home`: the home tab. */
class HomeRouter(context: Context) : UriRouter(context) {
    init {
        paths = listOf("home")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createTabIntent(R.id.action_home)
            true
        } else {
            false
        }
}
