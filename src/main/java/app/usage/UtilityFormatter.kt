/*
 * Formats usage amounts, month-over-month efficiency messages, percentage changes and availability
 * notes into localized strings through the StringResolver given to the constructor. Every month
 * label comes from getMonthLabel, which counts back from ServerTime.now() in the Asia/Singapore
 * zone. Usage strings and getCurrentConsumption use the month before the current one, while
 * efficiency strings use the month two back. getCurrentConsumption picks the item whose value
 * feeds the usage strings, so UsageCardMapper calls it first and passes the result to
 * electricityUsage or waterUsage.
 */
package app.usage

import app.analytics.StringResolver
import app.util.DateTextUtils
import app.util.ServerTime
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import rewards.mapping.RewardsMapper.centsToDollars
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumptionModel

open class UtilityFormatter(
    val stringProvider: StringResolver
) {

    fun electricityEfficiency(percent: Float, efficiency: String? = null): kotlin.String {
        return when {
            // The sign picks the template; the negative case passes abs(percent), so -12.5 is
            // shown as 12.5 with the less template. NaN fails both comparisons and lands in the
            // last branch.
            percent > 0 -> {
                stringProvider.getStringFormatted(
                    R.string.electricity_efficiency_below_below,
                    percent,
                    getMonthLabel(2)
                )
            }
            percent == 0f -> {
                stringProvider.getStringFormatted(
                    R.string.electricity_efficiency_equal,
                    getMonthLabel(2)
                )
            }
            else -> {
                stringProvider.getStringFormatted(
                    R.string.electricity_efficiency_less,
                    abs(percent),
                    getMonthLabel(2)
                )
            }
        }
    }

    fun electricityUsage(usage: Double?, unit: String?, electUsage: String? = null): String {
        // A null usage prints as 0.00 and a null unit as an empty string.
        val electricConsumption = usage ?: 0.0
        return stringProvider.getStringFormatted(
            R.string.electric_consumtion_label,
            formatAmount(electricConsumption),
            unit ?: "",
            getMonthLabel(1)
        )
    }

    fun waterUsage(usage2: Double?, unit: String?, waterUsage: String? = null): String {
        val waterConsumption = usage2 ?: 0.0
        return stringProvider.getStringFormatted(
            R.string.water_consumtion_label,
            formatAmount(waterConsumption),
            unit ?: "",
            getMonthLabel(1)
        )
    }

    fun waterEfficiency(percent2: Float, efficiency: String? = null): kotlin.String {
        return when {
            // Same sign rule as electricityEfficiency: 8.0 uses the above template, 0 the equal
            // one, and -8.0 the less one with 8.0.
            percent2 > 0 -> {
                stringProvider.getStringFormatted(
                    R.string.water_efficiency_below_above,
                    percent2,
                    getMonthLabel(2)
                )
            }
            percent2 == 0f -> {
                stringProvider.getStringFormatted(
                    R.string.water_efficiency_equal,
                    getMonthLabel(2)
                )
            }
            else -> {
                stringProvider.getStringFormatted(
                    R.string.water_efficiency_less,
                    abs(percent2),
                    getMonthLabel(2)
                )
            }
        }
    }

    /**
     * Generates the date labels
     */
    fun getMonthLabel(diff: Int): String {
        // Calendar.add rolls the year, so going back one month from January gives December of the
        // previous year; the zone is fixed rather than taken from the device default.
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).apply {
            timeInMillis = ServerTime.now()
            add(Calendar.MONTH, -diff)
        }
        // The formatter takes the calendar's zone, so the label matches the shifted instant;
        // Locale.US keeps English month abbreviations whatever the device language.
        return SimpleDateFormat("MMM yyyy", Locale.US).apply { timeZone = cal.timeZone }.format(cal.time)
    }

    /**
     * Format usage to 2 decimals and thousand separator
     */
    fun formatAmount(number: Double): String = DecimalFormat("###,###,###,##0.00").format(
        number
    )

    /**
     * !hasData is tested first, so when both flags are false only the unavailable message is
     * returned.
     */
    fun unavailableMessage(hasData: Boolean, hasPrevious: Boolean): String? {
        return when {
            !hasData -> stringProvider.getString(R.string.usage_chart_unavailable_message)
            !hasPrevious -> stringProvider.getString(R.string.usage_chart_no_previous_data)
            else -> null
        }
    }

    /**
     * Zero uses a template with no argument; a negative value goes through centsToDollars as its
     * absolute value with the below template.
     */
    fun formatPercentChange(percent: Int): String {
        return when {
            percent > 0 -> {
                stringProvider.getStringFormatted(
                    R.string.rewards_percentage_above,
                    centsToDollars(percent)
                )
            }
            percent == 0 -> stringProvider.getString (R.string.rewards_percentage_equal)
            else -> {
                stringProvider.getStringFormatted(
                    R.string.rewards_percentage_below,
                    centsToDollars(abs(percent))
                )
            }
        }
    }

    /**
     * The match compares formatted strings, so an item counts only if its period renders in the
     * same "MMM yyyy" form as last month's label; the first match wins, and no match gives 0.0.
     */
    fun getCurrentConsumption(consumption: List<UtilityConsumptionModel>): Double {
        return consumption.find { item ->
            DateTextUtils.formatDateInZone(
                item.period,
                "MMM yyyy",
                TimeZone.getTimeZone("Asia/Singapore")
            ) == getMonthLabel(1)
        }?.consumption ?: 0.0
    }
}
