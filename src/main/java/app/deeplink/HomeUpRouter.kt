package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import sg.com.brilalor.spservices.R

/** `homeup`: the home tab, which holds the HomeUP card (HomeUP has no screen route of its own). */
class HomeUpRouter(context: Context) : UriRouter(context) {
    init {
        paths = listOf("homeup")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createTabIntent(R.id.action_home)
            true
        } else {
            false
        }
}
