package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * `bolt_receipt?OrderId=`: the receipt of a My Green Credits order paid through Bolt, when My
 * Green Credits is on. Signed-out users log in first and come back to the link.
 */
class BoltReceiptHandler(
    context: Context,
    private val userProvider: UserProvider,
    private val featureToggleManager: FeatureToggleManager?
) : UriRouter(context) {
    init {
        paths = listOf("bolt_receipt")
    }

    override fun matches(uri: Uri, index: Int) =
        super.matches(uri, index) && !uri.getQueryParameter("OrderId").isNullOrEmpty()

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
        if (matches(uri, index) && featureToggleManager?.isConsumerRecAppEnabled() == true) {
            if (userProvider.isLoggedIn()) {
                intents += createDefaultIntent()
                intents += createRouteIntent(ScreenRoutes.REC_TRANS_DETAILS_ACTIVITY).apply {
                    putExtra("sg.com.brilalor.spservices.BoltOrderId", uri.getQueryParameter("OrderId"))
                }
            } else {
                intents += createLoginIntent(uri)
            }
            return true
        }
        return false
    }
}
