package sg.com.brilalor.spservices.activity

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.injection.BaseActivity
import app.model2.EntryPoint
import app.model2.TargetScreenDetails

/**
 * The intents that open a route that a notification's link resolved to ([TargetScreenDetails]),
 * bottom of the stack first: Flexigo opens its site in the web view, the main screen takes the
 * route's extras, any other screen is opened from the route's link as the app's deep links are.
 */
fun BaseActivity.buildIntents(target: TargetScreenDetails): List<Intent> {
    val uri = target.uriString?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
    return when {
        target.targetScreen == EntryPoint.FLEXIGO_APP && uri != null ->
            listOf(deepLinkManager.getWebViewIntent(uri, null))
        target.targetScreen == EntryPoint.MAIN_ACTIVITY || uri == null ->
            listOf(deepLinkManager.getMainLaunchIntent().putExtras(bundleOf(*target.extras.orEmpty().toTypedArray())))
        else -> deepLinkManager.resolveIntents(Intent().setData(uri)).toList()
    }
}
