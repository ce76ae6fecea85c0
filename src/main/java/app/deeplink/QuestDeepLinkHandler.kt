/*
 * Turns a deep link that carries a quest identifier into intents for the quest details screen.
 * handle first re-runs matches, then reads the query parameters, settles on one quest ID and
 * appends the default intent and the details intent to the caller's stack.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

class QuestDeepLinkHandler(context: Context) : UriRouter(context) {

    override fun matches(uri: Uri, flags: Int): Boolean {
        return !uri.getQueryParameter("quest_id").isNullOrBlank() || !uri.getQueryParameter("id").isNullOrBlank()
    }

    override fun handle(uri: Uri, flags: Int, intentStack: MutableList<Intent>): Boolean {
        // When neither quest_id nor id is non-blank, handle returns false and leaves intentStack
        // untouched.
        val canHandle = matches(uri,flags)
        if(!canHandle) {
            return false
        }
        val questIdParam = uri.getQueryParameter("quest_id")
        val idParam = uri.getQueryParameter("id")
        // Only "true", in any letter case, gives true; a missing or any other value gives false.
        val hasScanned = uri.getQueryParameter("has_scanned")?.toBoolean() == true
        val displayInfo = uri.getQueryParameter("display")

        val questId = when {
            // This case is checked first, so id=MINI-GAME-1 yields MINI-GAME-2. Otherwise a
            // non-blank quest_id wins, and with quest_id blank and id=7 the result is 7.
            questIdParam == "MINI-GAME-1" || idParam == "MINI-GAME-1" -> "MINI-GAME-2"
            !questIdParam.isNullOrBlank() -> questIdParam
            else -> idParam
        }

        // The default intent goes in first, so it sits below the details intent in the stack.
        intentStack.addAll(
            arrayOf(
                createDefaultIntent(),
                Intent().apply {
                    setClassName(context, ScreenRoutes.GREEN_UP_QUEST_DETAILS_ACTIVITY)
                    putExtra("sg.com.brilalor.spservices.QuestID", questId)
                    putExtra("sg.com.brilalor.spservices.DisplayInfo", displayInfo)
                    putExtra("sg.com.brilalor.spservices.FromDeepLink", true)
                    putExtra("sg.com.brilalor.spservices.FromInsideApp", false)
                    putExtra("sg.com.brilalor.spservices.HasScanned", hasScanned)
                }
            )
        )

        return true

    }

}
