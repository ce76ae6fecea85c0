/*
 * Builds a twelve-month chart from consumption records: the records are sorted by period, and each
 * month of the earliest record's year gets its record or a filler, giving bars from January at x=1
 * to December at x=12. When series are requested, EFFICIENT and AVERAGE lines are built from the
 * same records, newest first, with zero padding for missing months. map() writes the average and
 * efficient fields of the records it matches.
 */
package app.rentebex

import android.os.Build
import app.analytics.AppUtilsKt.setSingaporeTime
import app.analytics.toSingaporeZone
import app.billing.model.UsageChartData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import app.util.DateTextUtils
import app.collections3.DateFormatUtils
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumption
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumptionModel
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Collections
import java.util.Locale

class UtilityConsumptionMapperImpl : UtilityConsumptionMapper {
    override fun map(response: UtilityConsumption, includeSeries: Boolean): UsageChartData {
        // Null or empty data yields the empty chart data at the end.
        response.data?.takeUnless {
            it.isEmpty()
        }?.let { list ->
            val originalList = list.sortedWith(PeriodComparator<UtilityConsumptionModel>())
            val xLabels = mutableListOf<String>()
            val yValues = ArrayList<BarEntry>(12)

            if (originalList.isNotEmpty()) {
                val firstDateValue = DateTextUtils.parseIso8601(originalList.first().period)
                if (firstDateValue != null) {
                    val firstDate = Calendar.getInstance()
                    setSingaporeTime(firstDate, firstDateValue)
                    val year = firstDate.get(Calendar.YEAR)
                    // Counting December (11) down to January (0) gives December x=12 and January
                    // x=1.
                    for (i in 11 downTo 0) {
                        // i = selected month,
                        val selectedList = originalList.find { element ->
                            DateTextUtils.parseIso8601(element.period)
                                ?.let { dateValue ->
                                    val date = Calendar.getInstance()
                                    setSingaporeTime(date, dateValue)
                                    // Only the first record of month i in that year is used; other
                                    // years get no bar.
                                    if (date.get(Calendar.MONTH) == i && date.get(Calendar.YEAR) == year) {
                                        // Without series the values become null; with series a
                                        // missing one becomes 0.0.
                                        element.average = if (includeSeries) element.average ?: 0.0 else null
                                        element.efficient =
                                            if (includeSeries) element.efficient ?: 0.0 else null
                                        true
                                    } else {
                                        false
                                    }
                                } ?: false
                        } ?: run {
                            // A month with no record gets a filler dated to that month.
                            val calendar = Calendar.getInstance()
                            calendar.toSingaporeZone()
                            calendar.set(Calendar.YEAR, year)
                            calendar.set(Calendar.MONTH, i)
                            val seriesValue = if (includeSeries) 0.0 else null
                            // Below API N the zone uses pattern letter Z, otherwise X; a null
                            // format result gives an empty period.
                            UtilityConsumptionModel(
                                seriesValue,
                                seriesValue,
                                0.0,
                                DateFormatUtils.format(
                                    calendar.time,
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) "yyyy-MM-dd'T'HH:mm:ssZ" else "yyyy-MM-dd'T'HH:mm:ssX"
                                ) ?: ""
                            )
                        }

                        // Missing consumption shows as a zero bar; the model is carried along as
                        // the entry's data.
                        yValues.add(
                            BarEntry(
                                (12 - yValues.size).toFloat(),
                                selectedList.consumption?.toFloat() ?: 0f,
                                selectedList
                            )
                        )
                        // Prepending while counting down leaves the labels in January-to-December
                        // order, each the first letter of the US short month name.
                        xLabels.add(0, DateFormatSymbols(Locale.US).shortMonths[i].substring(0, 1))
                    }
                }
            }
            // yValues runs December first, so this is the x of the latest month with positive
            // consumption, e.g. 9 if that is September; 0 if there is none.
            val firstNotNullIndex = yValues.firstOrNull { it.y > 0f }?.x?.toInt() ?: 0
            val reversedList = originalList.asReversed()
            val series1 =
                if (includeSeries) buildSeries("EFFICIENT", reversedList) else null
            val series2 =
                if (includeSeries) buildSeries("AVERAGE", reversedList) else null

            return UsageChartData(
                xLabels,
                yValues,
                ArrayList(12),
                response.unit.orEmpty(),
                startLabel = series1,
                endLabel = series2,
                selectedIndex = firstNotNullIndex
            )
        }
        return UsageChartData(listOf(), listOf(), listOf())
    }

    /**
     * Walks the records newest first, counting monthIndex down from December, and places one point
     * per month on x=1..12. Example with March then January: zeros fill x=12..4, March takes x=3,
     * a zero takes x=2, and January takes x=1.
     */
    fun buildSeries(
        label: String,
        data: List<UtilityConsumptionModel>,
    ): LineDataSet {
        val chartEntries = ArrayList<Entry>(12)
        var runningCalendar: Calendar = Calendar.getInstance()
        var monthIndex: Int = 11
        for (model in data) {
            // An unparseable period throws here; only the month is compared, not the year.
            setSingaporeTime(runningCalendar, DateTextUtils.parseIso8601(model.period)!!)
            // A record whose month exceeds monthIndex gets no padding and takes the next slot.
            while (runningCalendar.get(Calendar.MONTH) < monthIndex) {
                chartEntries.add(
                    BarEntry(
                        (12 - chartEntries.size).toFloat(),
                        0f
                    )
                )
                monthIndex--
            }
            val value =
                (if (label == "AVERAGE") model.average else model.efficient)?.toFloat()
                    ?: 0f
            chartEntries.add(
                Entry(
                    (12 - chartEntries.size).toFloat(),
                    value
                )
            )
            monthIndex--
            if (chartEntries.size >= 12) {
                break
            }
        }
        while (monthIndex >= 0) {
            chartEntries.add(
                BarEntry(
                    (12 - chartEntries.size).toFloat(),
                    0f
                )
            )
            monthIndex--
        }
        Collections.sort(chartEntries, EntryXComparator())
        val indices = mutableListOf<Int>()
        chartEntries.forEachIndexed { index, chartEntry ->
            if (chartEntry.y != 0f) {
                indices.add(index)
            }
        }
        // Entries after the last non-zero point are cut, so the March example keeps three; if no
        // point is non-zero, all entries stay.
        val firstNotNullIndex = (indices.maxOrNull()?.let { it + 1 } ?: chartEntries.size)

        return LineDataSet(chartEntries.subList(0, firstNotNullIndex), label)
    }

}
