/*
 * Turns an incoming intent's data URI into the array of intents to start, choosing first by scheme
 * and then by host. Web links on the two app hosts, and upapp URIs on app.example, go through the
 * RootUriRouter, with the main launch intent as a fallback when it adds nothing. Other web hosts
 * open in the web view, tel and mailto map to dial and send intents, and an unrecognised scheme
 * opens the home tab. The get* helpers build the explicit intents that these branches return.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.IdRes
import app.analytics.ScreenRoutes
import app.analytics.TrackingHelper
import app.repository.PlacementRepository
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager

class DeepLinkIntentResolver(
    val context: Context,
    val tracker: TrackingHelper,
    placementRepository: PlacementRepository,
    val uriRouter: RootUriRouter,
    val fallbackRouter: ContentsHostHandler,
    private val featureToggles: FeatureToggleManager?
) {

    /**
     * Appends two intents in order: the home tab first, then the named activity with one string
     * extra. The target activity is therefore last in the list.
     */
    fun addLaunchIntents(intents: ArrayList<Intent>, name: String, key: String, value: String) {
        // home tab intent
        intents += getHomeIntent(R.id.action_home)
        // activity intent
        intents += Intent().apply {
            setClassName(context, name)
            putExtra(key, value)
        }
    }

    /**
     * Carries NEW_TASK and RESET_TASK_IF_NEEDED plus the launcher category, so MAIN_ACTIVITY is
     * started as a launcher start would.
     */
    fun getMainLaunchIntent() =
        // launch intent for main activity
        Intent().apply {
            setClassName(context, ScreenRoutes.MAIN_ACTIVITY)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

    /**
     * navId travels in the StartTab extra, and only NEW_TASK is added as a flag.
     */
    fun getHomeIntent(@IdRes navId: Int) = Intent().apply {
        setClassName(context, ScreenRoutes.MAIN_ACTIVITY)
        addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        putExtra("sg.com.brilalor.spservices.StartTab", navId)
    }

    fun getWebViewIntent(uri: Uri, title: String?) = Intent().apply {
        setClassName(context, ScreenRoutes.WEB_VIEW_ACTIVITY)
        putExtra("sg.com.brilalor.spservices.Url", uri.toString())
        putExtra("sg.com.brilalor.spservices.Title", title)
    }

    fun resolveIntents(intent: Intent): Array<out Intent> {
        val uri = intent.data
        // A missing data URI, or one with no scheme on the next line, yields just the home tab
        // intent.
        uri ?: return arrayOf(getHomeIntent(R.id.action_home))

        return when (uri.scheme ?: return arrayOf(getHomeIntent(R.id.action_home))) {
            "http", "https" -> {
                val title = intent.extras?.getString("extra_title")
                when (uri.host) {
                    "link.example", "contents.app.example" -> {
                        val intents = mutableListOf<Intent>()
                        // Only the exact path "/share/" unwraps the link query parameter. A
                        // missing or blank link routes nothing, so the fallback below applies.
                        when (uri.path) {
                            "/share/" -> {
                                uri.getQueryParameter("link")
                                    .takeUnless { it.isNullOrBlank() }
                                    ?.let { link ->
                                        uriRouter.routeUri(Uri.parse(link), intents)
                                    }
                            }
                            else -> {
                                uriRouter.routeUri(uri, intents)
                            }
                        }
                        // Fallback for when the router added nothing, for example an unknown path,
                        // so this branch never returns an empty array.
                        if (intents.isEmpty())
                            intents += getMainLaunchIntent()
                        return intents.toTypedArray()
                    }
                    "campaign.app.example" -> {
                        arrayOf(getMainLaunchIntent())
                    }
                    "utilities.app.example" -> {
                        //Open Utilities launch intent
                        when (uri.getQueryParameter("action")) {
                            "applaunch" -> arrayOf(getMainLaunchIntent())
                            else -> arrayOf(getWebViewIntent(uri, title))
                        }
                    }

                    else -> arrayOf(getWebViewIntent(uri, title))
                }
            }
            "tel" -> {
                arrayOf(Intent(Intent.ACTION_DIAL, uri))
            }
            "mailto" -> {
                arrayOf(Intent(Intent.ACTION_SENDTO, uri))
            }
            "upapp" -> {
                when (uri.host) {
                    "app.example" -> {
                        val intents = mutableListOf<Intent>()
                        // When a handler matches, only the first intent it added is kept. For
                        // example, a handler like EvUsageUriHandler that adds two intents yields
                        // just the first of them here.
                        if (uriRouter.routeUri(uri, intents)) {
                            intents.firstOrNull()?.let {
                                intents.clear()
                                intents.add(it)
                            }
                        } else {
                            intents.add(getMainLaunchIntent())
                        }
                        return intents.toTypedArray()
                    }
                    "uob" -> {
                        // Only the /und path reads the code, state and nonce parameters; any other
                        // path on this host launches the main activity.
                        if (uri.path == "/und") {
                            val intents = mutableListOf<Intent>()
                            // code, state, nonce
                            val values = arrayOf(
                                uri.getQueryParameter("code"),
                                uri.getQueryParameter("state"),
                                uri.getQueryParameter("nonce")
                            )
                            // All three parameters must be present, so filterNotNull leaves
                            // exactly three values and the destructuring keeps their order. If any
                            // is missing, the main launch intent is used instead.
                            if (values.all { it != null }) {
                                val (code, state, nonce) = values.filterNotNull()
                                intents += Intent().apply {
                                    setClassName(context, ScreenRoutes.CHECKOUT_ACTIVITY)
                                    putExtra("code", code)
                                    putExtra("state", state)
                                    putExtra("nonce", nonce)
                                }
                            }
                            if (intents.isEmpty())
                                intents += getMainLaunchIntent()
                            return intents.toTypedArray()
                        }
                        // Just launch main
                        return arrayOf(getMainLaunchIntent())
                    }
                    else -> {
                        return arrayOf(getMainLaunchIntent())
                    }
                }
            }
            else -> {
                // launch app to home
                return arrayOf(getHomeIntent(R.id.action_home))
            }
        }
    }
}
