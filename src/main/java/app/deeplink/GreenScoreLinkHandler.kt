package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.repository.UserProvider

/** `greenscore`: the GreenUP report with the user's green score. Signed-out users log in first and come back to the link. */
class GreenScoreLinkHandler(
    context: Context,
    private val userProvider: UserProvider
) : UriRouter(context) {
    init {
        paths = listOf("greenscore")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            if (userProvider.isLoggedIn()) {
                intents += createDefaultIntent()
                intents += createRouteIntent(ScreenRoutes.GREEN_UP_REPORT_ACTIVITY)
            } else {
                intents += createLoginIntent(uri)
            }
            true
        } else {
            false
        }
}
