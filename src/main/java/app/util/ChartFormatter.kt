package app.util

import sg.com.brilalor.spservices.model.charts.ChartCategory
import app.util.DateTextUtils.parseIso8601
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil

/**
 * Formats values and labels needed for charts.
 */
object ChartFormatter {

    /**
     * Rounds a chart value: values from 10 up are rounded up to a multiple of 20,
     * values below 1 to 2 significant figures, and the rest down to 2 decimal places.
     */
    fun roundChartValue(value: Float): Float =
        when {
            // For example, 10 becomes 20, 25 becomes 40 and 41 becomes 60.
            value >= 10 -> roundUpto2x10Factor(value)
            // Every negative value takes this branch, so -123 becomes -120.
            value < 1.0f -> roundToSignificant(value.toDouble()).toFloat()
            else -> {
                var rounded = 1.0f
                try {
                    // The format uses the US locale. If the result does not parse as a
                    // Float, 1.0 is returned. DOWN truncates, so 9.999 becomes 9.99.
                    rounded = NumberFormat.getInstance(Locale.US).apply {
                        maximumFractionDigits = 2
                        minimumFractionDigits = 0
                        roundingMode = RoundingMode.DOWN
                    }.format(value.toDouble()).toFloat()
                } catch (e: NumberFormatException) {
                }
                rounded
            }
        }

    /**
     * Rounds a float up to the next multiple of 20.
     */
    private fun roundUpto2x10Factor(value: Float): Float {
        // Exact multiples are kept, so 40 stays 40.
        return ((ceil(value / 2 / 10.0).toFloat() * 10f) * 2)
    }

    /**
     * Formats a utility meter date with the format provided.
     * @param format a SimpleDateFormat format string
     * @param offset, a relative offset. e.g. -2 months ago.
     */
    fun formatUtilityMeterDate(
        format: String,
        offset: Int,
        grouping: ChartCategory.UtilityMeterGrouping,
        getFirst: Boolean
    ): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = ServerTime.now()
        val sdf = SimpleDateFormat(format, Locale.US)
        // The boundary is computed and printed in Singapore time.
        sdf.timeZone = TimeZone.getTimeZone("Asia/Singapore")
        return sdf.format(getUtilityMeterBoundary(cal.time, offset, grouping, getFirst))
    }

    /**
     * Calculates the boundary for a utility meter's period
     * @param date the date from which to calculate
     * @param offset a relative offset of periods. e.g. -2 months ago.
     * @param getFirst true to grab the first boundary. false to grab the last boundary.
     */
    fun getUtilityMeterBoundary(
        date: Date?,
        offset: Int,
        grouping: ChartCategory.UtilityMeterGrouping,
        getFirst: Boolean
    ): Date {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"))
        // A null date means the boundary is taken from the current time.
        if (date != null) {
            cal.time = date
        }
        // HOURLY shifts by days, DAILY by months and YEAR by years. Any other grouping returns the
        // date unchanged. Milliseconds keep their current value.
        if (grouping == ChartCategory.UtilityMeterGrouping.HOURLY) {
            // grouping hourly to days
            cal.add(Calendar.DAY_OF_MONTH, offset)
            if (getFirst) {
                cal.add(Calendar.DAY_OF_MONTH, 0)
                cal[Calendar.HOUR_OF_DAY] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
            } else {
                // Include last hour in the meter period
                cal[Calendar.HOUR_OF_DAY] = 23
                cal[Calendar.MINUTE] = 59
                cal[Calendar.SECOND] = 59
            }
        } else if (grouping == ChartCategory.UtilityMeterGrouping.DAILY) {
            // The month is shifted before the day is set, so the maximum is taken for the target
            // month. For example, from the 31st to a 28-day February the result is the 28th at
            // 23:59:59.
            cal.add(Calendar.MONTH, offset)
            if (getFirst) {
                cal[Calendar.DAY_OF_MONTH] = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
                cal[Calendar.HOUR_OF_DAY] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
            } else {
                cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                cal[Calendar.HOUR_OF_DAY] = 23
                cal[Calendar.MINUTE] = 59
                cal[Calendar.SECOND] = 59
            }
        } else if (grouping == ChartCategory.UtilityMeterGrouping.YEAR) {
            cal.add(Calendar.YEAR, offset)
            if (getFirst) {
                cal[Calendar.YEAR] = cal[Calendar.YEAR]
                // January and December both have 31 days, so setting the month first cannot roll
                // the day into another month.
                cal[Calendar.MONTH] = cal.getActualMinimum(Calendar.MONTH)
                cal[Calendar.DAY_OF_MONTH] = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
                cal[Calendar.HOUR_OF_DAY] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
            } else {
                cal[Calendar.YEAR] = cal[Calendar.YEAR]
                cal[Calendar.MONTH] = cal.getActualMaximum(Calendar.MONTH)
                cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                cal[Calendar.HOUR_OF_DAY] = 23
                cal[Calendar.MINUTE] = 59
                cal[Calendar.SECOND] = 59
            }
        }

        return cal.time
    }

    /**
     * Compute estimated Meter range based on the server's current time.
     */
    fun formatMeterPeriod(offset: Int, utilityMeterGrouping: ChartCategory.UtilityMeterGrouping, getFirst: Boolean): String {
        // The output has 14 digits, from year down to second.
        return formatUtilityMeterDate("yyyyMMddHHmmss", offset, utilityMeterGrouping, getFirst)
    }

    /**
     * Compute estimated Meter range based on the given date string.
     */
    fun formatMeterPeriodFromString(
        todayDateString: String,
        offset: Int,
        grouping: ChartCategory.UtilityMeterGrouping,
        getFirst: Boolean
    ): String {
        val todayDate = parseIso8601(todayDateString)
        // An unparseable date string gives an empty string.
        return if (todayDate != null) {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("Asia/Singapore")
            sdf.format(getUtilityMeterBoundary(todayDate, offset, grouping, getFirst))
        } else ""
    }

    /**
     * Returns the negated second float if the first one is negative, else the first float.
     */
    fun applySign(a: Float, b: Float) = if (a < 0) -b else a

    /**
     * Rounds a double to [sigFig] significant figures.
     */
    fun roundToSignificant(num: Double, sigFig: Int = 2): BigDecimal {
        // MathContext rounds HALF_UP, so 0.0456 becomes 0.046. NaN or infinity throws
        // NumberFormatException.
        return BigDecimal(num).round(MathContext(sigFig))
    }
}
