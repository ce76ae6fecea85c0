/*
 * Opens transaction details for a PayNow status link, after the default intent. This happens only
 * when the path, a non-empty OrderId, accepted terms and an enabled toggle all hold.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UserProvider

class PayNowStatusUriHandler(
    context: Context,
    private val featureToggle: FeatureToggleManager?,
    private val userProvider: UserProvider
) : UriRouter(context) {
    init {
        paths = listOf("paynow_status_updated")
    }

    /**
     * Needs exactly /paynow_status_updated/utilities plus a non-empty OrderId query, e.g.
     * /paynow_status_updated/utilities?OrderId=123. index is not used.
     */
    override fun matches(uri: Uri, index: Int) =
        uri.pathSegments.size == 2 &&
                uri.pathSegments[0] == "paynow_status_updated" &&
                uri.pathSegments[1] == "utilities" &&
                !uri.getQueryParameter("OrderId").isNullOrEmpty()

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
        // matches is checked first, so hasAcceptedTerms runs only for matching URIs. A null toggle
        // manager makes the whole test false, and nothing is added.
        if (matches(uri, index) && userProvider.hasAcceptedTerms() &&
            featureToggle?.isPayNowEnabled() == true
        ) {
            intents += createDefaultIntent()
            intents += Intent().apply {
                setClassName(context, ScreenRoutes.TRANSACTION_DETAILS_ACTIVITY)
                // Passes on the same OrderId that matches already checked is non-empty.
                putExtra("sg.com.brilalor.spservices.OrderId", uri.getQueryParameter("OrderId"))
                putExtra(
                    "sg.com.brilalor.spservices.PaymentMethod",
                    "PAYNOW"
                )
            }

            return true
        }
        return false
    }
}
