/*
 * Handles "oem" paths by adding the default intent and then the electricity market activity. That
 * activity gets the landing URL read from preferences and a title id.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.domain.AppStateProvider

class ElectricityMarketUriHandler(
    context: Context,
    private val appConfig: AppStateProvider
) : UriRouter(context) {
    init {
        paths = listOf("oem")
    }

    /**
     * Unlike the routers that call super.handle first, this handler checks only its own match. It
     * adds nothing and returns false for other paths.
     */
    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>) =
        if (matches(uri, index)) {
            intents += createDefaultIntent()

            intents += Intent().apply {
                setClassName(context, "sg.com.brilalor.spservices.activity.OpenElectricityMarketActivity")
                putExtra(
                    "arg_url",
                    appConfig.preferences.readString("urls_oem_landing_url")
                )
                putExtra(
                    "arg_extra_title_id",
                    "2131891584"
                )
            }

            true
        } else {
            false
        }
}
