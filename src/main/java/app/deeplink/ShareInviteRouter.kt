package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/**
 * `share_invite?email=`: an invitation to share a premise's utilities, shown as a dialog over the
 * main screen; the dialog reads the invite from the link.
 */
class ShareInviteRouter(context: Context) : UriRouter(context) {
    init {
        paths = listOf("share_invite")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.SHARE_INVITEE_DIALOG_ACTIVITY).apply {
                data = uri
                uri.getQueryParameter("email")?.let {
                    putExtra("sg.com.brilalor.spservices.ShareReceiverEmail", it)
                }
            }
            true
        } else {
            false
        }
}
