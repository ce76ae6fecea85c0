/*
 * Matches `consumer-rec` at the given index. With no login check, it stacks the My Green Credits
 * purchase screen over the main screen on the home tab.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/** `consumer-rec`: buying My Green Credits (the link that ConsumerRecShareContent shares). */
class ConsumerRecHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("consumer-rec")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.REC_PURCHASE_ACTIVITY)
            true
        } else {
            false
        }
}
