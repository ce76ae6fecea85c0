/*
 * Turns a utility-history response into chart-ready models. toChartData maps the raw UtilityModel
 * into a UtilityHistoryModel, with defaults for missing fields. addMonthlySeries splits that
 * model's consumption list into one chunk per calendar year and stores the chunks under a utility
 * type in a map the caller supplies. buildFilledSeries turns one chunk into a line data set of
 * average or efficient values. The current year comes from ServerTime.now().
 */
package app.chart

import android.os.Build
import app.dashboard.model.Consumption
import app.dashboard.model.UtilityHistoryModel
import app.util.CalendarFactory
import app.util.DateTextUtils
import app.util.ServerTime
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import app.collections3.DateFormatUtils
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.UtilityModel

class ChartDataBuilder {

	val shortMonths = DateFormatSymbols(Locale.US).shortMonths

	/**
	 * Converts the response into a UtilityHistoryModel, or returns null when it carries no data
	 */
	fun toChartData(mResponses: UtilityModel?): UtilityHistoryModel? {
		// Yields null when the response is null or its data list is null or empty; otherwise
		// missing strings become empty and missing numbers become 0.0.
		return mResponses?.let {
			it.data?.takeIf { it.isNotEmpty() }?.let {
				mResponses.let {
					val data = mResponses.data
					UtilityHistoryModel(
						comparisonType = mResponses.comparisonType ?: "",
						averageConsumption = mResponses.averageConsumption?.toDouble() ?: 0.0,
						consumption = data?.map {
							Consumption(
								period = it.period ?: "",
								status = it.status ?: "",
								unit = it.unit ?: "",
								previous = it.consumption?.previous ?: 0.0,
								current = it.consumption?.current ?: 0.0,
								average = it.peerComparison?.average ?: 0.0,
								efficient = it.peerComparison?.efficient ?: 0.0
							)
						} ?: emptyList()
					)
				}
			}
		}
	}

	fun addMonthlySeries(utilityType: ChartCategory.UtilityType, model: UtilityHistoryModel?, monthlySeries: MutableMap<ChartCategory.UtilityType, List<List<Consumption>>>) {
		if (model == null || model.consumption == null || model.consumption.isEmpty())
			return
		// group the consumption by calendar year
		val consumptions = model.consumption
		val monthlyChunks = mutableListOf<List<Consumption>>()
		val oneCalendarYear = mutableListOf<Consumption>()

		// find the first año who's data is returned
		val minDate = consumptions.firstOrNull()?.period.let { DateTextUtils.parseIso8601(it) }
		val maxDate = consumptions.lastOrNull()?.period.let { DateTextUtils.parseIso8601(it) }
		val today = Date()
		today.time = ServerTime.now()
		val minYear = minOf(minDate.yearOf(), maxDate.yearOf())
		// The range always runs up to the current year, even when the data stops earlier.
		val maxYear = today.yearOf()

		// including this año
		for (año in minYear..maxYear) {
			// collect the entries of this año
			oneCalendarYear.clear()

			// get data for this año
			val consumptionYear = consumptions.filter { it?.period.let { DateTextUtils.parseIso8601(it) }.yearOf() == año }

			// A year with no entries still gets a chunk, holding one placeholder whose period is
			// the current ServerTime moment moved into that year, so every year in the range
			// appears.
			if (consumptionYear.isEmpty()) {
				// add a placeholder entry for a año without data
				val cal = CalendarFactory.createCalendar("getInstance()")
				cal.time = Date().also { it.time = ServerTime.now() }
				cal.set(Calendar.YEAR, año)
				val time = cal.time
				// The offset pattern letter is Z below Android N and X from N on.
				val time2 = DateFormatUtils.format(time, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) "yyyy-MM-dd'T'HH:mm:ssZ" else "yyyy-MM-dd'T'HH:mm:ssX") ?: ""
				val consumption = Consumption(
					period = time2
				)
				oneCalendarYear.add(consumption)
			}

			// add in the response item
			oneCalendarYear.addAll(consumptionYear)

			// Copied because oneCalendarYear is cleared and reused on the next pass; adding it
			// directly would make every chunk the same list.
			monthlyChunks.add(ArrayList(oneCalendarYear))

			if (año == maxYear)
				break
		}


		// With more than one chunk the order is reversed so the latest year comes first; e.g. data
		// in the first two years of a three-year range gives the latest, middle and earliest year
		// in that order.
		val list =
			if (monthlyChunks.size <= 1) {
				monthlyChunks.toList()
			} else {
				monthlyChunks.toMutableList().also {
					Collections.reverse(it)
				}
			}

		monthlySeries[utilityType] = list
	}

	/**
	 * When the receiver is null, the year is read from whatever time the new calendar already
	 * holds.
	 */
	fun Date?.yearOf(): Int {
		val si = CalendarFactory.createCalendar("getInstance()")
		this?.let {
			si.time = this
		}
		return si.get(Calendar.YEAR)
	}

	/**
	 * Entries with status Filler are skipped but x stays index + 1, so each point keeps its
	 * position in the chunk: statuses ok, Filler, ok give points at x 1 and 3. The label AVERAGE
	 * selects average values and any other label selects efficient. Returns null when the list is
	 * empty or all entries are Filler.
	 */
	fun buildFilledSeries(label: String, consumptions: List<Consumption>): LineDataSet? {
		val unfilled = ArrayList<Entry>()
		consumptions.mapIndexed { index, data ->
			if (data.status != "Filler") {
				// add data point
				val y = if ("AVERAGE" == label) data.average else data.efficient
				unfilled.add(BarEntry((index + 1).toFloat(), y.toFloat()))
			}
		}
		return if (unfilled.isNotEmpty()) LineDataSet(unfilled, label) else null
	}
}
