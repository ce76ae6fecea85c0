/*
 * Gives month initials and a Sunday check for chart date labels, using US month names whatever the
 * device locale.
 */
package app.chart

import app.analytics.StringResolver
import app.analytics.AppUtilsKt.setSingaporeTime
import app.util.DateTextUtils
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateLabelHelper(val config: StringResolver) {

	val _shortMonths = DateFormatSymbols(Locale.US).shortMonths

	/**
	 * monthIndex is zero-based as in Calendar.MONTH, so 0 gives J.
	 */
	fun firstLetterOfMonth(monthIndex: Int): String {
		return _shortMonths[monthIndex].substring(0, 1)
	}

	/**
	 * Returns false when the period does not parse to a date.
	 */
	fun isSunday(period: String): Boolean {
		val date = DateTextUtils.parseIso8601(period)
		val cal = Calendar.getInstance()
		if (date != null) {
			setSingaporeTime(cal, date)
			return (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
		} else {
			return false
		}
	}
}
