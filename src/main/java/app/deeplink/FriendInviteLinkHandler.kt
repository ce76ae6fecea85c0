/*
 * Either `invite_friend` or `refer_a_friend` at the given index matches, and both open the same
 * invite screen.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.repository.UserProvider

/** `invite_friend`: inviting a friend. Signed-out users log in first and come back to the link. */
class FriendInviteLinkHandler(
    context: Context,
    private val userProvider: UserProvider
) : UriRouter(context) {
    init {
        paths = listOf("invite_friend", "refer_a_friend")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            // When signed in, the invite screen is stacked over the home tab. When signed out,
            // only the login screen is added, and it carries the whole link.
            if (userProvider.isLoggedIn()) {
                intents += createDefaultIntent()
                intents += createRouteIntent(ScreenRoutes.INVITE_FRIEND_ACTIVITY)
            } else {
                intents += createLoginIntent(uri)
            }
            // This returns true in both branches, so a matching link always counts as handled.
            true
        } else {
            false
        }
}
