/*
 * Matches `payment_methods` at the given index. With no login check, it stacks the payment
 * management screen over the main screen on the home tab.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes

/** `payment_methods`: the saved payment cards. */
class PaymentMethodsLinkHandler(context: Context) : UriRouter(context) {
    init {
        paths = listOf("payment_methods")
    }

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean =
        if (matches(uri, index)) {
            intents += createDefaultIntent()
            intents += createRouteIntent(ScreenRoutes.MANAGE_PAYMENT_ACTIVITY)
            true
        } else {
            false
        }
}
