/*
 * Sits at the top of the deep-link tree: init registers the child handlers in a fixed order, and
 * routeUri starts handling at index 0. handle first checks a min_appversion query on web and upapp
 * URIs; when that check keeps the value, it stops with the default intent and an app update
 * dialog. Otherwise it passes the URI to the base handle with a start index chosen from the first
 * path segment. matches always returns true, so the root itself never rejects a URI.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.ScreenRoutes
import app.domain.AppStateProvider
import app.util.compareVersions
import app.util.isHttpUrl
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.AppUpdateModel
import sg.com.brilalor.spservices.model.AppUpdateType
import sg.com.brilalor.spservices.repository.UserProvider

open class RootUriRouter(
    context: Context,
    featureToggleManager: FeatureToggleManager?,
    userProvider: UserProvider,
    appConfigManager: AppStateProvider
) :
        UriRouter(context) {


    ////////////////////////////////////////////////////////////////////////////////
    // Properties
    ////////////////////////////////////////////////////////////////////////////////

    open val playStoreUrl by lazy {
        // lazy reads this once on first access and reuses the value; it is only needed when
        // building the update model.
        appConfigManager.preferences.readString("urls_play_store")
    }

    /**
     * Children are added in exactly this order. The router's own toggle manager, user provider and
     * app state are handed to the children that take them.
     */
    init {
        addChild(ShareInviteRouter(context))
        addChild(SignupLinkHandler(context, userProvider))
        addChild(VideoHandler(context))
        addChild(VelvaVelLinkHandler(context))
        addChild(GreenUpRouter(context, userProvider))
        addChild(FriendInviteLinkHandler(context, userProvider))
        addChild(CarbonFootprintHandler(context))
        addChild(ConsumerRecHandler(context))
        addChild(BoltReceiptHandler(context, userProvider, featureToggleManager))
        addChild(HomeRouter(context))
        addChild(ProfileLinkHandler(context))
        addChild(PersonalInfoLinkHandler(context))
        addChild(ElectricityMarketUriHandler(context, appConfigManager))
        addChild(BillUriHandler(context, featureToggleManager))
        addChild(HomeUpRouter(context))
        addChild(PayNowStatusUriHandler(context, featureToggleManager, userProvider))
        addChild(OpenUtilitiesUriHandler(context))
        addChild(PaymentMethodsLinkHandler(context))
        addChild(ReportIncidentHandler(context))
        addChild(EvChargingUriHandler(context))
        addChild(RenteBexLinkHandler(context))
        addChild(AppRenameRouter(context))
        addChild(AccountTakeOverRouter(context, userProvider))
        addChild(CcsHandler(context))
        addChild(GmpLinkHandler(context))
        addChild(UtilitiesServicesHandler(context, userProvider))
        addChild(PpmsLinkHandler(context))
        addChild(OrderStatusHandler(context, userProvider))
        addChild(WebViewUriHandler(context))
        addChild(GreenScoreLinkHandler(context, userProvider))
        addChild(MyTengahRouter(context))
        addChild(ScanQrRouter(context))
        addChild(NotificationUriHandler(context))
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Convenience
    ////////////////////////////////////////////////////////////////////////////////

    fun routeUri(uri: Uri, intents: MutableList<Intent>): Boolean = handle(uri, 0, intents)

    ////////////////////////////////////////////////////////////////////////////////
    // UriRouter
    ////////////////////////////////////////////////////////////////////////////////

    override fun matches(uri: Uri, index: Int) = true

    override fun handle(uri: Uri, index: Int, intents: MutableList<Intent>): Boolean {
        // The version check applies only to http(s) URLs and upapp URIs; any other scheme goes
        // straight to the base handle.
        if (uri.toString().isHttpUrl() || uri.scheme == "upapp") {
            // Only kept when the installed version is lower than the required one
            val minAppVersion = uri.getQueryParameter("min_appversion")
                ?.takeIf { it.isNotEmpty() && "14.48.0".compareVersions(it) == -1 }
            // minAppVersion is null when the parameter is absent or empty, or when compareVersions
            // does not return -1. In those cases routing continues below as usual.
            if (minAppVersion != null) {
                val appUpdateModel = AppUpdateModel(
                    AppUpdateType.FEATURE,
                    context.getString(R.string.app_update_message_feature),
                    playStoreUrl, minAppVersion
                )
                // Returning true here means no child handler sees this URI. The default intent is
                // added before the dialog, so the dialog is last in the list.
                intents += createDefaultIntent()
                intents += Intent().apply {
                    setClassName(context, ScreenRoutes.APP_UPDATE_DIALOG_ACTIVITY)
                    // NO_ANIMATION starts the dialog activity without a transition animation.
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    putExtra("sg.com.brilalor.spservices.AppUpdateModel", appUpdateModel)
                }
                return true
            }
        }

        // The start index is 0 when the first segment is "internal", as in /internal/bill, and -1
        // otherwise, as in /bill.
        return super.handle(
            uri,
            if (uri.pathSegments.getOrNull(0) == "internal") 0 else -1, intents
        )
    }
}
