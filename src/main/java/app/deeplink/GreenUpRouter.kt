package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * `greenup` / `greencommunity`: a link with a quest id opens that quest (QuestDeepLinkHandler);
 * `greencommunity/challenges` opens more green challenges, for a signed-in user; anything else
 * opens the GreenUP tab.
 */
class GreenUpRouter(
    context: Context,
    private val userProvider: UserProvider
) : UriRouter(context) {
    init {
        paths = listOf("greenup", "greencommunity")
        children += QuestDeepLinkHandler(context)
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
        return super.handle(uri, index, intents) || if (matches(uri, index)) {
            if (uri.pathSegments.getOrNull(index + 1) == CHALLENGES) {
                if (userProvider.isLoggedIn()) {
                    intents += createTabIntent(R.id.action_greenup)
                    intents += createRouteIntent(ScreenRoutes.MORE_GREEN_CHALLENGE_ACTIVITY)
                } else {
                    intents += createLoginIntent(uri)
                }
            } else {
                intents += createTabIntent(R.id.action_greenup)
            }
            true
        } else {
            false
        }
    }

    companion object {
        private const val CHALLENGES = "challenges"
    }
}
