/*
 * Matches `personal_info` at the given index with no login check. The profile update screen is
 * stacked over the main screen opened on the profile tab.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R

/** `personal_info`: editing the profile's personal information, over the profile tab. */
class PersonalInfoLinkHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("personal_info")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            // The profile tab goes first, so it lies under the update screen.
            intents += createTabIntent(R.id.action_profile)
            intents += createRouteIntent(ScreenRoutes.UPDATE_PROFILE_ACTIVITY)
            true
        } else {
            false
        }
}
