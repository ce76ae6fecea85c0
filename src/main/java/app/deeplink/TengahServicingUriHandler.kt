/*
 * Opens the servicing activity for any two-segment path whose second segment is fcu_appointments.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

class TengahServicingUriHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("ccs")
    }

    /**
     * Checks only the segment count and the second segment, so /ccs/fcu_appointments and
     * /other/fcu_appointments both match. index is ignored.
     */
    override fun matches(uri: Uri, index: Int) =
        uri.pathSegments.size == 2 &&
                uri.pathSegments[1] == HOST_FCU_APPOINTMENTS

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
        return if (matches(uri, index)) {
            intents += Intent().apply {
                setClassName(context, "sg.com.brilalor.spservices.activity.TengahServicingActivity")
            }
            true
        } else {
            false
        }
    }

    companion object {
        private const val HOST_FCU_APPOINTMENTS = "fcu_appointments"
    }
}
