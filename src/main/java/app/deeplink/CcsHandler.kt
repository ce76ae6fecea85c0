package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/**
 * `ccs`: the cooling service. `ccs/fcu_appointments` opens the servicing appointments
 * (TengahServicingUriHandler); anything else opens the MyTengah mini app.
 */
class CcsHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("ccs")
        children += TengahServicingUriHandler(context)
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
        return super.handle(uri, index, intents) || if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.MY_TENGAH)
            true
        } else {
            false
        }
    }
}
