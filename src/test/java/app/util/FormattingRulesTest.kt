/*
 * Checks the app's currency extensions, DateTextUtils and ChartFormatter against fixed inputs.
 * Tests that depend on the default time zone set it themselves. restoreZone then puts back the
 * zone read before the test ran, so each test starts from the machine's own zone.
 */
package app.util

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.model.charts.ChartCategory
import java.util.TimeZone

/**
 * The money, date and chart formatting that bills, payment receipts and the usage charts show:
 * cents as dollars, UTC server times in Singapore time, the charts' axis rounding and meter periods.
 */
@RunWith(RobolectricTestRunner::class)
class FormattingRulesTest {

    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun centsShowAsDollarsAndAmountTextIsCutNotRounded() {
        // 12840 cents gives 128 dollars 40 cents. The text has a dollar sign, two decimals and,
        // for larger sums, comma groups.
        assertEquals("$128.40", 12840.formatCentsAsCurrency())
        assertEquals("$0.05", 5.formatCentsAsCurrency())
        assertEquals("$1,234,567.89", 123456789L.formatLongCentsAsCurrency())
        // The subscription's price text (EvSubscriptionManagerImpl): cents, floored.
        assertEquals("$12.34", "1234.9".parseAndFormatCurrency())
        // Text that doesn't parse as a number, and null, both give an empty string instead of an
        // error.
        assertEquals("", "n/a".parseAndFormatCurrency())
        assertEquals("", null.parseAndFormatCurrency())
    }

    @Test
    fun serverTimesShowInSingaporeTimeAndBadOnesShowNothing() {
        // With UTC as the default zone, only the Singapore conversions move the time, so the plain
        // UTC reformat keeps the same day.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // 20:30 UTC is 04:30 on the next day in Singapore (appointments, bookings).
        assertEquals("21 Dec 2026 04:30",
            DateTextUtils.reformatUtcToSingapore("2026-12-20T20:30:00Z", "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM yyyy HH:mm"))
        assertEquals("20 Dec 2026",
            DateTextUtils.reformatUtcString("2026-12-20T20:30:00Z", "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM yyyy"))
        assertEquals("21 Dec", DateTextUtils.formatDateInZone("2026-12-20T20:30:00Z", "dd MMM", TimeZone.getTimeZone("Asia/Singapore")))
        assertEquals("Dec 2026", DateTextUtils.formatDate("2026-12-20T20:30:00Z", "MMM yyyy"))
        assertEquals("", DateTextUtils.reformatUtcString("yesterday", "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM yyyy"))
        assertEquals("", DateTextUtils.reformatUtcToSingapore("", "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM yyyy"))
        // A date without its time part doesn't match the expected input, so it gives an empty
        // string too.
        assertEquals("", DateTextUtils.formatDate("2026-12-20", "MMM yyyy"))
        // Newer first, an unreadable date last (the charge history's order).
        assertEquals(1, "2026-12-02".compareDateStrings("2026-11-20", "yyyy-MM-dd"))
        assertEquals(-1, "soon".compareDateStrings("2026-11-20", "yyyy-MM-dd"))
    }

    @Test
    fun chartValuesRoundToTheAxisAndMeterPeriodsSpanWholeMonthsAndDays() {
        // 25 goes up to 40 while 40 itself stays. Values below ten are shortened instead: 9.999
        // becomes 9.99 and 0.0456 becomes 0.046.
        assertEquals(40f, ChartFormatter.roundChartValue(25f))
        assertEquals(40f, ChartFormatter.roundChartValue(40f))
        assertEquals(9.99f, ChartFormatter.roundChartValue(9.999f))
        assertEquals(0.046f, ChartFormatter.roundChartValue(0.0456f))

        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"))
        val today = "2026-03-31T02:00:00Z"
        val daily = ChartCategory.UtilityMeterGrouping.DAILY
        // With daily grouping, offset -1 spans the whole previous month, from its first second
        // (start true) to its last (start false). With hourly grouping, the same offset spans the
        // previous day.
        assertEquals("20260201000000", ChartFormatter.formatMeterPeriodFromString(today, -1, daily, true))
        assertEquals("20260228235959", ChartFormatter.formatMeterPeriodFromString(today, -1, daily, false))
        val hourly = ChartCategory.UtilityMeterGrouping.HOURLY
        assertEquals("20260330000000", ChartFormatter.formatMeterPeriodFromString(today, -1, hourly, true))
        // An input that isn't an ISO timestamp gives an empty string.
        assertEquals("", ChartFormatter.formatMeterPeriodFromString("31 March", 0, daily, true))
    }
}
