/*
 * Handles `order_status` only when the link carries an OrderId. That id goes to the transaction
 * details screen as an extra, and signed-out users get the login screen instead.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * `order_status?OrderId=`: the details of a utilities payment. Signed-out users log in first and
 * come back to the link.
 */
class OrderStatusHandler(
    context: Context,
    private val userProvider: UserProvider
) : UriRouter(context) {
    init {
        paths = listOf("order_status")
    }

    /**
     * With no OrderId, or with `?OrderId=` left empty, the link fails to match, so handle adds
     * nothing and returns false.
     */
    override fun matches(uri: Uri, index: Int) =
        super.matches(uri, index) && !uri.getQueryParameter("OrderId").isNullOrEmpty()

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
        if (matches(uri, index)) {
            if (userProvider.isLoggedIn()) {
                intents += createDefaultIntent()
                intents += createRouteIntent(ScreenRoutes.TRANSACTION_DETAILS_ACTIVITY).apply {
                    // The id is read from the uri again here, after matches has already checked
                    // that it is non-empty.
                    putExtra("sg.com.brilalor.spservices.OrderId", uri.getQueryParameter("OrderId"))
                }
            } else {
                intents += createLoginIntent(uri)
            }
            return true
        }
        return false
    }
}
