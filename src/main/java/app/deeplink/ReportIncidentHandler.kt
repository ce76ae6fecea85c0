/*
 * Matches `report_incident` at the given index and stacks the incident report screen over the main
 * screen on the home tab.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import sg.com.brilalor.spservices.activity.IncidentReportActivity

/** `report_incident`: the incident report screen (IncidentReportActivity, which has no screen route). */
class ReportIncidentHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("report_incident")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            // The activity's class name is passed as the route, because createRouteIntent only
            // sets it as the intent's class name.
            intents += createRouteIntent(IncidentReportActivity::class.java.name)
            true
        } else {
            false
        }
}
