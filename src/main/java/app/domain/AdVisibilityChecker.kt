package app.domain

import app.repository.UserAccessHelper
import java.util.Calendar
import java.util.TimeZone

/**
 * AdVisibilityChecker allows to check whether ad is visible for the user or not. If the user enables doNotShow setting, ad is not visible.
 */
class AdVisibilityChecker(val userAccessHelper: UserAccessHelper) {

    /**
     * Checks whether ad is visible for the user or not.
     *
     * @param id ID of the ad that is being checked.
     *
     * @return true if ad is visible, false otherwise.
     */
    fun shouldShowAd(id: Long): Boolean {
        val currentDate = Calendar.getInstance()
        val currentMonth = currentDate.get(Calendar.MONTH)
        val currentYear = currentDate.get(Calendar.YEAR)

        // With no stored month ad or no date, the ad is shown.
        val monthAd = userAccessHelper.appDataStore.getMonthAdId() ?: return true
        val monthAdDate = monthAd.date ?: return true

        if (monthAd.doNotShow == true) {
            return false
        }

        // The stored date's month is read in UTC, while the current month uses the device time
        // zone.
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone("UTC")
        cal.timeInMillis = monthAdDate
        val adMonth = cal.get(Calendar.MONTH)
        val adYear = cal.get(Calendar.YEAR)

        val hasAd = monthAd.adList?.any { list -> list.contains(id) } ?: false

        // Hidden only when the id appears in some list and the month and year match.
        return if (hasAd && adMonth == currentMonth && adYear == currentYear) false else true
    }
}
