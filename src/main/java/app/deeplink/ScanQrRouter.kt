/*
 * Matches `scan_qr` at the given index. With no login check, it stacks the QR scan entry screen
 * over the main screen on the home tab.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/** `scan_qr`: scanning a charger's QR code to start EV charging. */
class ScanQrRouter(context: Context) : UriRouter(context) {
    init {
        paths = listOf("scan_qr")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.SCAN_QR_ENTRY_ACTIVITY)
            true
        } else {
            false
        }
}
