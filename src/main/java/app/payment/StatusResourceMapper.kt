/*
 * Maps payment status strings to drawable and color resource ids. Matching is exact and
 * case-sensitive, and a null status falls through to the defaults.
 */
package app.payment

import app.analytics.StringResolver
import sg.com.brilalor.spservices.R

class StatusResourceMapper(val stringProvider: StringResolver) {
    fun getStatusIcon(status: String?): Int {
        return when (status) {
            "ERROR", "FAILED" -> R.drawable.circle_red
            "SUCCESS" -> R.drawable.circle_green
            else -> R.drawable.circle_orange
        }
    }

    /**
     * SUCCESS has no color case of its own and gets charcoal grey. PENDING gets its icon from the
     * orange default.
     */
    fun getStatusColor(status: String?): Int {
        return when (status) {
            "ERROR", "FAILED" -> R.color.red
            "PENDING" -> R.color.orange
            else -> R.color.charcoal_grey
        }
    }

}
