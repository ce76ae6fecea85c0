package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.IdRes
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R

/**
 * One node of the deep-link tree. A node matches the path segment at [index] against its
 * [paths]; when it matches, its [children] are tried in order on the next segment. The first
 * one that handles the link adds the intents to start, bottom of the stack first.
 */
open class UriRouter(protected val context: Context) {

    /** The path segments this node answers to. */
    protected var paths: List<String> = emptyList()

    /** The nodes tried, in order, on the next path segment. */
    protected val children: MutableList<UriRouter> = mutableListOf()

    fun addChild(child: UriRouter) {
        children += child
    }

    open fun matches(uri: Uri, index: Int): Boolean =
        uri.pathSegments.getOrNull(index)?.let { it in paths } == true

    /**
     * True when this node or one of its children handled [uri]; only then are intents added.
     */
    open fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        matches(uri, index) && children.any { it.handle(uri, index + 1, intents) }

    /** The main screen on the home tab: the bottom of a deep-link stack. */
    protected fun createDefaultIntent(): Intent = createTabIntent(R.id.action_home)

    /** The main screen opened on the tab [tabId] (R.id.action_*). */
    protected fun createTabIntent(@IdRes tabId: Int): Intent = Intent().apply {
        setClassName(context, ScreenRoutes.MAIN_ACTIVITY)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra("sg.com.brilalor.spservices.StartTab", tabId)
    }

    /** An intent for the screen of [route] (a ScreenRoutes value). */
    protected fun createRouteIntent(route: String): Intent = Intent().apply {
        setClassName(context, route)
    }

    /** The login screen, which continues to [uri] once the user has signed in. */
    protected fun createLoginIntent(uri: Uri): Intent = createRouteIntent(ScreenRoutes.LOGIN_ACTIVITY).apply {
        putExtra("sg.com.brilalor.spservices.ShowCloseBackButton", "true")
        putExtra("sg.com.brilalor.spservices.DeepLinkUrl", uri.toString())
    }
}
