package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import sg.com.brilalor.spservices.R

/** `report_incident`: the home tab (the incident report screen has no screen route yet). */
class ReportIncidentHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("report_incident")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createTabIntent(R.id.action_home)
            true
        } else {
            false
        }
}
