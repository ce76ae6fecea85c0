package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * `signup/referral/<code>/source/<source>/name/<name>` (ReferAFriendShareContent's link): a
 * signed-out user goes to the login screen, which offers sign-up and reads the link; a signed-in
 * user lands on the home tab.
 */
class SignupLinkHandler(
    context: Context,
    private val userProvider: UserProvider
) : UriRouter(context) {
    init {
        paths = listOf("signup")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += if (userProvider.isLoggedIn()) createDefaultIntent() else createLoginIntent(uri)
            true
        } else {
            false
        }
}
