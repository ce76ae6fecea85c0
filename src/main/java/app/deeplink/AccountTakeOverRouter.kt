package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * `external_user/name/<name>/email/<email>/iam_id/<id>` (the link of a user's own QR code,
 * ExternalUserShareContent): the account holder adds that user as a member of a premise. The
 * add-member flow reads the user from the link. Signed-out users log in first.
 */
class AccountTakeOverRouter(
    context: Context,
    private val userProvider: UserProvider
) : UriRouter(context) {
    init {
        paths = listOf("external_user")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            if (userProvider.isLoggedIn()) {
                intents += createDefaultIntent()
                intents += createRouteIntent(ScreenRoutes.ADD_MEMBER_SHARING_SYSTEM_HANDLER_ROUTE).apply {
                    data = uri
                }
            } else {
                intents += createLoginIntent(uri)
            }
            true
        } else {
            false
        }
}
