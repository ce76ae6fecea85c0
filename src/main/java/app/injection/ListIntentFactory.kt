package app.injection

import android.content.Intent
import androidx.annotation.IdRes
import app.deeplink.DeepLinkIntentResolver

/**
 * Builds the stack of intents that a notification tap starts: the main screen at the bottom, the
 * notification's own screen on top.
 */
object ListIntentFactory {

    /**
     * Adds the main screen on the tab [tabId] to [intents] and returns the intent of the screen
     * that goes on top of it; the caller gives it its screen and extras and adds it.
     */
    fun collectItemIntent(resolver: DeepLinkIntentResolver, @IdRes tabId: Int, intents: MutableList<Intent>): Intent {
        intents += resolver.getHomeIntent(tabId)
        return Intent()
    }
}
