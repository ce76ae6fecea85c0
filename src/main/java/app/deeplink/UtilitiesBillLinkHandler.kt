package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import sg.com.brilalor.spservices.R

/** `bill/utilities`: the utilities bill on the bill tab. */
class UtilitiesBillLinkHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("utilities")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createTabIntent(R.id.action_bill)
            true
        } else {
            false
        }
}
