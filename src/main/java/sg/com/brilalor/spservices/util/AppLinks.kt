package sg.com.brilalor.spservices.util

import app.analytics.ScreenRoutes

/** Outside pages that the app links to. */
object AppLinks {
    /** Who may switch to a retailer of the Open Electricity Market, and how. */
    const val READ_MORE_URL = "https://www.openelectricitymarket.sg"

    /** How the retailer plans are narrowed and their bills estimated (the customise screen's note). */
    const val customizeInfoUrl = READ_MORE_URL

    /** Signing in, for a user who is not. */
    const val loginUrl = ScreenRoutes.LOGIN_ACTIVITY

    /** Linking a utilities account, which gives a user access to the premises' data. */
    const val premiseAccessUrl = ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY
}
