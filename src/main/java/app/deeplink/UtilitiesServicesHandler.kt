package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.repository.UserProvider

/** `services`: the utilities services (`services/open_utilities` is OpenUtilitiesUriHandler's). Signed-out users log in first and come back to the link. */
class UtilitiesServicesHandler(
    context: Context,
    private val userProvider: UserProvider
) : UriRouter(context) {
    init {
        paths = listOf("services")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            if (userProvider.isLoggedIn()) {
                intents += createDefaultIntent()
                intents += createRouteIntent(ScreenRoutes.UTILITIES_SERVICES_ACTIVITY)
            } else {
                intents += createLoginIntent(uri)
            }
            true
        } else {
            false
        }
}
