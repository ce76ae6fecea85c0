/*
 * Turns chart API responses into data for the welcome-card charts: yearly usage history,
 * smart-meter usage and cooling-meter usage. Each public getter builds a source flow and wraps it
 * in a small Flow class whose collector maps every upstream ResourceV2 to a ResourceV2 for the UI
 * as it arrives. Errors pass through with their original error. Successful responses are reshaped
 * into labels, BarEntry lists and highlight indexes. The history and smart-meter paths read
 * through caches on chartDataStore, which reset clears.
 */
package app.welcomecard

import android.os.Build
import app.analytics.AppUtilsKt.setSingaporeTime
import app.analytics.AppUtilsKt.toSingaporeZone
import app.chart.ChartDataBuilder
import app.chart.DateLabelHelper
import app.dashboard.model.Consumption
import app.dashboard.model.HistoryChartModel
import app.dashboard.model.UtilityHistoryModel
import app.billing.model.BilledUsage
import app.billing.model.UsageChartData
import app.flow.ErrorFlow
import app.repository.FcuRepository
import app.repository.JarvisChartRepository
import app.util.DateTextUtils
import com.github.mikephil.charting.data.BarEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import app.collections3.DateFormatUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.CoolingMeterChartHistoryDataResponseModel
import sg.com.brilalor.spservices.model.charts.CoolingMeterChartResponseModel
import sg.com.brilalor.spservices.model.charts.HistoryChartResponseModel
import sg.com.brilalor.spservices.model.charts.SmartMeterChartRequestModel
import sg.com.brilalor.spservices.model.charts.SmartMeterChartResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.EnumMap
import java.util.Locale

/**
 * WelcomeCardManager implementation; the nested collectors read mapper and helper from this
 * instance.
 */
class HomeChartManager(
    private val chartDataStore: JarvisChartRepository,
    private val coolingSource: FcuRepository,
    private val mapper: ChartDataBuilder,
    private val helper: DateLabelHelper,
    private val userProvider: UserProvider
) : WelcomeCardManager {

    /**
     * Returns a cold flow: nothing is requested until it is collected, and each ResourceV2 from
     * the cache-backed source is mapped by HistoryChartCollector.
     */
    override fun getUsageSummary(premiseId: String): Flow<ResourceV2<HistoryChartModel>> {
        val repository = chartDataStore
        // A missing user gives an empty id, so the call is still logged.
        val userId = userProvider.observeUser().value?.id.orEmpty()
        // The call is logged only when no cached history exists for this premise, so cache hits
        // are not counted as API calls.
        if (!repository.historyChartCache.isCached(premiseId)) {
            repository.logApiCall("/jarvis/v4/charts/$premiseId", userId)
        }
        // The cache decides whether to serve stored data or use the getHistoryChart flow for this
        // premise.
        val responses = repository.historyChartCache.fromFlow(premiseId, repository.api.getHistoryChart(premiseId))
        // Upstream tracking and the request run on the io dispatcher; the mapping in
        // HistoryChartFlow runs in the collector's context.
        return HistoryChartFlow(
            repository.track(responses).flowOn(repository.dispatchers.io),
            this
        )
    }

    /**
     * Same cache, log and track pattern as getUsageSummary, keyed by the whole request model, so
     * changing any of premise, dates, grouping or utility type is a separate cache entry.
     */
    override fun getUtilityChart(premiseId: String, range: Pair<String, String>, meterGrouping: ChartCategory.UtilityMeterGrouping, utilityType: ChartCategory.UtilityType): Flow<ResourceV2<UsageChartData>> {
        val repository = chartDataStore
        val from = range.first
        val to = range.second
        val userId = userProvider.observeUser().value?.id.orEmpty()
        // Only skip the request when premise and both dates are all missing
        val source: Flow<ResourceV2<SmartMeterChartResponseModel>> =
            if (premiseId.isEmpty() && from.isEmpty() && to.isEmpty()) {
                // The error still passes through SmartChartFlow, which forwards it unchanged as
                // ResourceV2.Error.
                ErrorFlow(ResourceV2.Error(ResourceError()))
            } else {
                val request = SmartMeterChartRequestModel(premiseId, from, to, meterGrouping, utilityType)
                if (!repository.smartChartCache.isCached(request)) {
                    repository.logApiCall("/jarvis/v3/ami/charts", userId)
                }
                val responses = repository.smartChartCache.fromFlow(request, repository.api.getAmiCharts(request))
                repository.track(responses).flowOn(repository.dispatchers.io)
            }
        // The grouping travels with the flow because the collector picks its label format from it.
        return SmartChartFlow(
            source,
            this,
            meterGrouping
        )
    }

    /**
     * Cooling data comes from coolingSource without the cache check or call logging used by the
     * other two getters.
     */
    override fun getMeterChart(premiseId: String, from: String, to: String, type: String, grouping: ChartCategory.UtilityMeterGrouping): Flow<ResourceV2<UsageChartData>> {
        return CoolingChartFlow(
            coolingSource.getConsumptionData(premiseId, from, to, type),
            this,
            grouping
        )
    }

    /**
     * Builds a 12-bar stacked chart for one calendar year, one slot per month, padding months that
     * have no reading.
     */
    override fun buildChartData(consumption: List<Consumption>, unit: String): UsageChartData {
        val labels = ArrayList<String>(12)
        val entries = ArrayList<BarEntry>(12)
        val highlights = ArrayList<Int>(12)
        val monthly = ArrayList<Consumption>()
        val calendar = Calendar.getInstance()
        val first = consumption.firstOrNull()
        // The chart year comes from the first entry's period; an unparseable period counts as
        // today, and an empty list uses the current year.
        val year = if (first != null) {
            val firstCalendar = Calendar.getInstance()
            setSingaporeTime(firstCalendar, DateTextUtils.parseIso8601(first.period) ?: Date())
            firstCalendar.get(Calendar.YEAR)
        } else {
            calendar.get(Calendar.YEAR)
        }
        // Collects exactly 12 items, January to December, so that months[i] below is month i.
        for (month in 0 until 12) {
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.YEAR, year)
            val monthCalendar = Calendar.getInstance()
            toSingaporeZone(monthCalendar)
            monthCalendar.set(Calendar.DAY_OF_MONTH, 1)
            monthCalendar.set(Calendar.MONTH, month)
            monthCalendar.set(Calendar.YEAR, year)
            // On API 24 and above the pattern uses the X zone letter, which SimpleDateFormat only
            // accepts from that level; older devices use Z.
            var pattern = "yyyy-MM-dd'T'HH:mm:ssZ"
            // With no readings at all, every month becomes a filler dated the 1st of that month.
            val item = if (consumption.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    pattern = "yyyy-MM-dd'T'HH:mm:ssX"
                }
                Consumption(DateFormatUtils.format(monthCalendar.time, pattern) ?: "", "Filler", unit)
            } else {
                // Only the first entry matching both month and year is used; later duplicates for
                // the same month are ignored, and entries with unparseable periods never match.
                consumption.firstOrNull { entry ->
                    val date = DateTextUtils.parseIso8601(entry.period)
                    if (date == null) {
                        false
                    } else {
                        val entryCalendar = Calendar.getInstance()
                        setSingaporeTime(entryCalendar, date)
                        entryCalendar.get(Calendar.MONTH) == month && entryCalendar.get(Calendar.YEAR) == year
                    }
                } ?: run {
                    // No reading for this month: pad with an empty entry dated the 1st
                    monthCalendar.set(Calendar.DAY_OF_MONTH, 1)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        pattern = "yyyy-MM-dd'T'HH:mm:ssX"
                    }
                    Consumption(DateFormatUtils.format(monthCalendar.time, pattern) ?: "", "Filler", unit)
                }
            }
            monthly.add(item)
        }
        val months = monthly.toList()
        // Walks from December down to January, so entries are stored December first while labels,
        // inserted at the front, end in January to December order.
        for (i in 11 downTo 0) {
            val item = months.getOrNull(i)
            val top = item?.previous ?: 0.0
            val bottom = item?.current ?: 0.0
            // x is 12 minus the bars already added: December gets x=12 and January x=1. The stack
            // is current below previous, and missing values count as 0.
            entries.add(BarEntry((12 - entries.size).toFloat(), floatArrayOf(bottom.toFloat(), top.toFloat()), item))
            val marker = if (item?.status == "Estimated") "*" else ""
            // Each label is the first letter of the month name, with an asterisk for estimated
            // readings, e.g. "M*" for an estimated March.
            labels.add(0, mapper.shortMonths[i].substring(0, 1) + marker)
        }
        // A stacked BarEntry's y is the sum of its stack, so this finds the first bar in list
        // order, December backwards, with positive usage; with none, the index is 0.
        val firstUsed = entries.firstOrNull { it.y > 0f }
        val firstUsedX = firstUsed?.x?.toInt() ?: 0
        return UsageChartData(
            labels,
            entries,
            highlights,
            unit,
            mapper.buildFilledSeries("EFFICIENT", months),
            mapper.buildFilledSeries("AVERAGE", months),
            firstUsedX
        )
    }

    /**
     * Returns null when there is no history, otherwise one BilledUsage for the month of the given
     * consumption.
     */
    override fun buildSummary(history: HistoryChartModel?, consumption: Consumption, utilityType: ChartCategory.UtilityType): BilledUsage? {
        var summary: BilledUsage? = null
        if (history != null) {
            // Cooling has no comparison type in the history model, so it gets an empty label.
            val utilityLabel = when (utilityType) {
                ChartCategory.UtilityType.ELECTRIC -> history.electric?.comparisonType
                ChartCategory.UtilityType.GAS -> history.gas?.comparisonType
                ChartCategory.UtilityType.WATER -> history.water?.comparisonType
                ChartCategory.UtilityType.COOLING -> ""
            }
            // An unparseable period falls back to the current date, so the summary shows the
            // current month rather than failing.
            val date = DateTextUtils.parseIso8601(consumption.period) ?: Date()
            val calendar = Calendar.getInstance()
            setSingaporeTime(calendar, date)
            // A fixed US locale keeps month names in English whatever the device language, e.g.
            // month index 2 gives "Mar".
            val month = DateFormatSymbols(Locale.US).shortMonths[calendar.get(Calendar.MONTH)]
            summary = BilledUsage(
                month,
                calendar.get(Calendar.YEAR).toString(),
                consumption.average.toString(),
                consumption.efficient.toString(),
                history.premiseType,
                utilityLabel,
                consumption.unit
            )
        }
        return summary
    }

    /**
     * After clearing, the next history or smart-meter request misses the cache, so it is fetched
     * and logged again.
     */
    override fun reset() {
        chartDataStore.clearCaches()
    }

    /**
     * Cold adapter flow: each collect starts collecting the source with a fresh
     * HistoryChartCollector.
     */
    class HistoryChartFlow(
        private val source: Flow<ResourceV2<HistoryChartResponseModel>>,
        private val manager: HomeChartManager,
    ) : Flow<ResourceV2<HistoryChartModel>> {

        /**
         * Collecting runs in the caller's coroutine, so downstream.emit happens on the same
         * collector chain with no extra buffering.
         */
        override suspend fun collect(collector: FlowCollector<ResourceV2<HistoryChartModel>>) {
            source.collect(HistoryChartCollector(collector, manager))
        }

        /**
         * Maps each raw history response to a HistoryChartModel, or to an error when the response
         * is unusable.
         */
        class HistoryChartCollector(
            private val downstream: FlowCollector<ResourceV2<HistoryChartModel>>,
            private val manager: HomeChartManager
        ) : FlowCollector<ResourceV2<HistoryChartResponseModel>> {

            override suspend fun emit(value: ResourceV2<HistoryChartResponseModel>) {
                when (value) {
                    is ResourceV2.Success -> {
                        val mapper = manager.mapper
                        // A response without a server time carries no usable chart
                        val data = value.data?.takeIf { !it.serverTime.isNullOrBlank() }
                        // premiseType defaults to an empty string; each utility is converted
                        // separately by the mapper.
                        val history = data?.let {
                            HistoryChartModel(
                                it.premiseType ?: "",
                                mapper.toChartData(it.elec),
                                mapper.toChartData(it.gas),
                                mapper.toChartData(it.water)
                            )
                        }
                        if (history != null) {
                            // Monthly series are attached only for electric, water and gas, keyed
                            // by utility type, so cooling never has paginated data here.
                            val map = EnumMap<ChartCategory.UtilityType, List<List<Consumption>>>(ChartCategory.UtilityType::class.java)
                            mapper.addMonthlySeries(ChartCategory.UtilityType.ELECTRIC, history.electric, map)
                            mapper.addMonthlySeries(ChartCategory.UtilityType.WATER, history.water, map)
                            mapper.addMonthlySeries(ChartCategory.UtilityType.GAS, history.gas, map)
                            history.paginatedData = map
                        }
                        // A success without data or without a server time is sent on as a generic
                        // error rather than an empty model.
                        downstream.emit(
                            if (history != null) ResourceV2.Success(history) else
                                ResourceV2.Error(ResourceError())
                        )
                    }
                    is ResourceV2.Error -> downstream.emit(ResourceV2.Error(value.error))
                }
            }
        }
    }

    /**
     * Same adapter shape as HistoryChartFlow, carrying the grouping for the collector.
     */
    class SmartChartFlow(
        private val source: Flow<ResourceV2<SmartMeterChartResponseModel>>,
        private val manager: HomeChartManager,
        private val grouping: ChartCategory.UtilityMeterGrouping,
    ) : Flow<ResourceV2<UsageChartData>> {

        override suspend fun collect(collector: FlowCollector<ResourceV2<UsageChartData>>) {
            source.collect(SmartChartCollector(collector, manager, grouping))
        }

        /**
         * Converts a smart-meter response into one bar per reading from the first history series
         * only.
         */
        class SmartChartCollector(
            private val downstream: FlowCollector<ResourceV2<UsageChartData>>,
            private val manager: HomeChartManager,
            private val grouping: ChartCategory.UtilityMeterGrouping,
        ) : FlowCollector<ResourceV2<SmartMeterChartResponseModel>> {

            private val helper = manager.helper

            override suspend fun emit(value: ResourceV2<SmartMeterChartResponseModel>) {
                val emitValue = when (value) {
                    is ResourceV2.Success -> {
                        val data = value.data
                        fun didDataExist() = !data?.history.isNullOrEmpty() && data?.history?.firstOrNull().let { it != null}
                        // A missing or empty history gives a successful but empty chart, not an
                        // error.
                        val parsedList: UsageChartData = if (data != null && didDataExist()) data.history!![0].run {
                            val parsedData: MutableList<BarEntry> = mutableListOf()
                            val monthList = mutableListOf<String>()
                            val highestLineList = mutableListOf<Int>()

                            val calendar = Calendar.getInstance()
                            val total = this.data.size
                            var isFirstIndex = true
                            for (model in this.data) {
                                calendar.time = DateTextUtils.parseIso8601(model.date)
                                // Daily charts label the first bar with day and month, e.g.
                                // "5-Mar", and later bars with the day only, e.g. "6"; every other
                                // grouping uses the hour, e.g. "3PM".
                                val curLabel: String = when (grouping) {
                                    ChartCategory.UtilityMeterGrouping.DAILY-> when {
                                        isFirstIndex -> DateFormatUtils.format(calendar.time, "d-MMM").orEmpty()
                                        else -> DateFormatUtils.format(calendar.time, "d").orEmpty()
                                    }
                                    else -> DateFormatUtils.format(calendar.time, "ha").orEmpty()
                                }
                                // A missing reading becomes 0.00001 rather than 0.
                                val current = model.consumption ?: 0.00001f
                                if (parsedData.size >= total) break
                                // Bars are numbered from 0 in response order, and the raw model is
                                // kept as the entry's data.
                                parsedData.add(BarEntry(parsedData.size.toFloat(), current, model))
                                monthList.add(curLabel)
                                // Indexes of bars dated on a Sunday are collected as highlight
                                // positions, e.g. the bar at index 6 when the seventh reading
                                // falls on a Sunday.
                                if (helper.isSunday(model.date.orEmpty())) {
                                    highestLineList.add(parsedData.size - 1)
                                }
                                isFirstIndex = false
                            }

                            UsageChartData(
                                monthList,
                                parsedData,
                                highestLineList,
                                data.unit.orEmpty()
                            )
                        }
                        else UsageChartData(emptyList(), emptyList(), emptyList())
                        // Any success upstream, including an empty one, is emitted as Success.
                        ResourceV2.Success(parsedList)

                    }
                    is ResourceV2.Error -> ResourceV2.Error(value.error)
                }
                downstream.emit(emitValue)
            }
        }

    }

    /**
     * Adapter for cooling-meter responses from coolingSource, carrying the grouping for the
     * collector.
     */
    class CoolingChartFlow(
        private val source: Flow<ResourceV2<CoolingMeterChartResponseModel>>,
        private val manager: HomeChartManager,
        private val grouping: ChartCategory.UtilityMeterGrouping,
    ) : Flow<ResourceV2<UsageChartData>> {

        override suspend fun collect(collector: FlowCollector<ResourceV2<UsageChartData>>) {
            source.collect(CoolingChartCollector(collector, manager, grouping))
        }

        /**
         * Maps cooling responses into charts; the unit is always the kWh string resource, and
         * hasNext and hasPrev become showAxis and showLegend.
         */
        class CoolingChartCollector(
            private val downstream: FlowCollector<ResourceV2<UsageChartData>>,
            private val manager: HomeChartManager,
            private val grouping: ChartCategory.UtilityMeterGrouping,
        ) : FlowCollector<ResourceV2<CoolingMeterChartResponseModel>> {

            private val helper = manager.helper

            override suspend fun emit(value: ResourceV2<CoolingMeterChartResponseModel>) {
                val emitValue = when (value) {
                    is ResourceV2.Success -> {
                        val data = value.data
                        fun didDataExist() = !data?.history.isNullOrEmpty() && data?.history?.firstOrNull().let { it != null}
                        val d: UsageChartData = if (grouping == ChartCategory.UtilityMeterGrouping.YEAR) {
                            // With no history series the chart is empty, but the axis and legend
                            // flags still follow the response.
                            if (data == null || !didDataExist()) UsageChartData(emptyList(), emptyList(), emptyList(), helper.config.getString(R.string.utility_unit_kwh), showLegend = data?.hasPrev ?: false, showAxis = data?.hasNext ?: false)
                            else
                            data.history!![0].run {
                                val parsedData: MutableList<BarEntry> = mutableListOf()
                                val monthList = mutableListOf<String>()
                                val highestLineList = mutableListOf<Int>()

                                // Yearly bars are labelled by position, not by the readings'
                                // dates: the first reading gets month 0's letter, and x starts at
                                // 1.
                                var monthCount = 0
                                for (model in this.data) {
                                    val monthChar = helper.firstLetterOfMonth(monthCount)
                                    val current = model.consumption ?: 0f
                                    monthCount++
                                    parsedData.add(BarEntry(monthCount.toFloat(), current, CoolingMeterChartHistoryDataResponseModel(model.time, current)))
                                    monthList.add(monthChar)
                                }

                                // Pads to 12 bars with zero usage, e.g. 5 readings give real bars
                                // at x=1..5 and zero bars at x=6..12; with 12 or more readings
                                // nothing is added.
                                while (monthCount < 12) {
                                    val monthChar = helper.firstLetterOfMonth(monthCount)
                                    monthCount++
                                    parsedData.add(BarEntry(monthCount.toFloat(), 0f, CoolingMeterChartHistoryDataResponseModel(monthChar, 0f)))
                                    monthList.add(monthChar)
                                }

                                val usageChartData = UsageChartData(
                                    monthList,
                                    parsedData,
                                    highestLineList,
                                    helper.config.getString(R.string.utility_unit_kwh),
                                    showAxis = data.hasNext ?: false,
                                    showLegend = data.hasPrev ?: false,
                                )
                                usageChartData
                            }
                        } else {
                            // Same empty-chart result as the yearly branch when no series is
                            // present.
                            if (data == null || !didDataExist()) UsageChartData(emptyList(), emptyList(), emptyList(), helper.config.getString(R.string.utility_unit_kwh), showLegend = data?.hasPrev ?: false, showAxis = data?.hasNext ?: false)
                            else
                            data.history!![0].run {
                                val parsedData: MutableList<BarEntry> = mutableListOf()
                                val monthList = mutableListOf<String>()
                                val highestLineList = mutableListOf<Int>()

                                val calendar = Calendar.getInstance()
                                val total = this.data.size
                                var isFirstIndex = true
                                for (model in this.data) {
                                    calendar.time = DateTextUtils.parseIso8601(model.time)
                                    val curLabel: String = when (grouping) {
                                        ChartCategory.UtilityMeterGrouping.DAILY -> when {
                                            isFirstIndex -> DateFormatUtils.format(calendar.time, "d-MMM").orEmpty()
                                            else -> DateFormatUtils.format(calendar.time, "d").orEmpty()
                                        }
                                        else -> DateFormatUtils.format(calendar.time, "ha").orEmpty()
                                    }
                                    // Unlike the smart-meter path, a missing cooling reading is
                                    // charted as 0.
                                    val current = model.consumption ?: 0f
                                    if (parsedData.size >= total) break
                                    parsedData.add(BarEntry(parsedData.size.toFloat(), current, CoolingMeterChartHistoryDataResponseModel(model.time, current)))
                                    monthList.add(curLabel)
                                    // Sunday bars are marked the same way as in
                                    // SmartChartCollector, using the reading's time string.
                                    if (helper.isSunday(model.time.orEmpty())) {
                                        highestLineList.add(parsedData.size - 1)
                                    }
                                    isFirstIndex = false
                                }

                                UsageChartData(
                                    monthList,
                                    parsedData,
                                    highestLineList,
                                    helper.config.getString(R.string.utility_unit_kwh),
                                    showAxis = data.hasNext ?: false,
                                    showLegend = data.hasPrev ?: false,
                                )
                            }
                        }
                        // Both grouping branches end in a success, so only an upstream error
                        // reaches downstream as an error.
                        ResourceV2.Success(d)
                    }
                    is ResourceV2.Error -> ResourceV2.Error(value.error)
                }
                downstream.emit(emitValue)
            }
        }
    }
}
