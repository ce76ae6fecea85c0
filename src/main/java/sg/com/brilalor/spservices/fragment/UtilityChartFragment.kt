/*
 * Shows one of three bar charts (yearly, daily or hourly) for a utility in a single container,
 * picked by the selected meter grouping. The chart is filled from either a smart-meter response or
 * a list of history records. onViewCreated reads flags from the arguments, builds all three
 * charts, picks the active one and sets up an impression tracker that logs which tab and utility
 * were seen. A refreshChartData call made before the charts exist is held in a stored callback,
 * and onViewCreated runs it at its end. Subclasses supply colors, unit, utility type and the
 * refresh-topic filter.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import tracking.Analytics
import app.analytics.TrackingEvent
import app.databinding.LayoutSingleChartBinding
import app.executor.DefaultTaskExecutor
import app.util.ViewVisibilityChecker
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.ViewImpressionTracker
import sg.com.brilalor.spservices.core.ViewVisibilityTracker
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.SmartMeterChartResponseModel
import sg.com.brilalor.spservices.model.charts.UtilityHistoryResponseModel
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import app.ui.BaseBarChartView
import app.ui.DailyUsageChartView
import app.ui.HourlyChartWithUnit
import sg.com.brilalor.spservices.widget.PpmsYearlyUtilityChart
import app.ui.UtilityBarChartView
import app.ui.UtilityHistoryChart

abstract class UtilityChartFragment: BaseViewBindingFragment<LayoutSingleChartBinding>() {

    companion object {
        private const val TAG = "UtilityChartFragment"
        const val KEY_IS_SP_UTILITY = "IS_SP_UTILITY"
        const val KEY_SMART_METER_AVAILABLE = "SMART_METER_AVAILABLE"
        const val KEY_IS_PPMS = "IS_PPMS"
    }

    /**
     * These chart instances exist only between onViewCreated and onDestroyView, and
     * updateActiveUtilityChart points activeUtilityChart at one of them.
     */
    private var mYearlyUtilityChart: BaseBarChartView<*>? = null
    private var mDailyUtilityChart: BaseBarChartView<*>? = null
    private var mHourlyUtilityChart: BaseBarChartView<*>? = null
    var activeUtilityChart: BaseBarChartView<*>? = null

    override val viewModel : BaseViewModel by viewModels()

    private var mSmartMeterAvailable = false
    private var mIsPPMS : Boolean = false

    /**
     * Holds a deferred refresh. A second early call overwrites it, so only the latest data is
     * applied once the view exists.
     */
    private var onViewCreateFinished : (()->Unit)? = null

    var isSpUtility = false
        private set

    var mViewImpressionTracker: ViewImpressionTracker? = null

    private var selectedMeterGrouping = ChartCategory.UtilityMeterGrouping.YEAR

    /**
     * Passed to every chart this class builds; subclasses may override it to change number
     * formatting.
     */
    open val valueFormatPattern: String = "###,###,##0"

    private fun getHourlyChart(): HourlyChartWithUnit {
        return HourlyChartWithUnit(requireContext(), smartChartColors, valueFormatPattern, unit)
    }

    open fun getDailyChart(): BaseBarChartView<*> {
        return DailyUsageChartView(requireContext(), smartChartColors, valueFormatPattern, unit)
    }

    /**
     * mIsPPMS must already be read from the arguments, which onViewCreated does before calling
     * this.
     */
    private fun getYearlyChart(): BaseBarChartView<*> {
        return if (mIsPPMS)
            PpmsYearlyUtilityChart(requireContext(), yearlyChartColors, valueFormatPattern, unit)
        else
            UtilityHistoryChart(requireContext(), yearlyChartColors, valueFormatPattern, unit)
    }

    fun hasSmartMeter(): Boolean {
        return mSmartMeterAvailable
    }

    /**
     * Clearing activeUtilityChart also means a refreshChartData call after this point is deferred
     * again rather than touching a destroyed binding.
     */
    override fun onDestroyView() {
        activeUtilityChart = null
        mYearlyUtilityChart = null
        mDailyUtilityChart = null
        mHourlyUtilityChart = null
        mViewImpressionTracker = null
        super.onDestroyView()
    }

    /**
     * Subclass to set chart colors
     */
    abstract val smartChartColors: IntArray

    abstract val yearlyChartColors: IntArray

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, all three flags stay false, giving the non-PPMS yearly chart and no
        // smart meter.
        arguments?.let { args ->
            isSpUtility = args.getBoolean(KEY_IS_SP_UTILITY)
            mSmartMeterAvailable = args.getBoolean(KEY_SMART_METER_AVAILABLE)
            mIsPPMS = args.getBoolean(KEY_IS_PPMS)
        }

        mYearlyUtilityChart = getYearlyChart()
        mDailyUtilityChart = getDailyChart()
        mHourlyUtilityChart = getHourlyChart()

        // Must follow chart creation. A grouping set before the view existed was only stored, and
        // it takes effect here.
        updateActiveUtilityChart()
        mViewImpressionTracker = ViewImpressionTracker(
            ViewVisibilityTracker(view, ViewVisibilityChecker(), DefaultTaskExecutor(), this),
            DefaultTaskExecutor(),
            this
        ).apply {
            impressionListener = object : ViewImpressionTracker.ImpressionListener {
                override fun onImpression(view: View) {
                    // The active chart is matched against the three stored instances; anything
                    // else is logged with id 0.
                    val id = when (activeUtilityChart) {
                        mHourlyUtilityChart -> R.string.zdashboard_hourly_consumption_tab
                        mDailyUtilityChart -> R.string.zdashboard_day_consumption_tab
                        mYearlyUtilityChart -> R.string.zdashboard_year_consumption_tab
                        else -> 0
                    }
                    // Utility types other than these three are logged with an empty category.
                    val chartType = when (utilityType) {
                        ChartCategory.UtilityType.ELECTRIC -> "chart_electricity"
                        ChartCategory.UtilityType.GAS -> "chart_gas"
                        ChartCategory.UtilityType.WATER -> "chart_water"
                        else -> ""
                    }

                    Analytics.logEvent(
                        TAG,
                        TrackingEvent(
                            eventName = "impression",
                            properties = hashMapOf(
                                "id" to id.toString(),
                                "category" to chartType
                            )
                        )
                    )
                }
            }
        }
        // Runs a refresh that arrived while no chart existed; that callback clears itself after
        // use.
        onViewCreateFinished?.invoke()
    }

    abstract val utilityType: ChartCategory.UtilityType

    /**
     * While no chart is active, the data is kept for onViewCreated to apply instead of being
     * dropped.
     */
    open fun refreshChartData(response: List<UtilityHistoryResponseModel>?, smartMeterResponse: SmartMeterChartResponseModel?) {
        if (activeUtilityChart == null) {
            onViewCreateFinished = {
                onRefresh(smartMeterResponse, response)
                onViewCreateFinished = null
            }
            return
        }
        onRefresh(smartMeterResponse, response)
    }

    private fun onRefresh(smartMeterChartResponse: SmartMeterChartResponseModel?, response: List<UtilityHistoryResponseModel>?) {
        // The chart is untracked before its content changes and tracked again at the end, so
        // impressions follow what is actually shown.
        activeUtilityChart?.let { mViewImpressionTracker?.untrackView(it) }
        val utilityChart = activeUtilityChart
        // The active chart's hasData picks the branch. A chart with data takes the smart-meter
        // response and does nothing if that is null; otherwise the history list is used.
        if (utilityChart != null && utilityChart.hasData()) {
            if (smartMeterChartResponse != null) {
                binding.containerHomeChart.removeAllViews()
                binding.containerHomeChart.addView(utilityChart)
                // PPMS yearly charts and other UtilityBarChartView types receive the response; any
                // other chart is only redrawn.
                if (mIsPPMS && utilityChart is PpmsYearlyUtilityChart) {
                    utilityChart.responseModel = smartMeterChartResponse
                } else if (utilityChart is UtilityBarChartView) {
                    utilityChart.responseModel = smartMeterChartResponse
                }
                utilityChart.refreshChart()
                // The unit comes from the smart-meter response here, but from unit on the
                // history path.
                binding.textChartUnit.text = smartMeterChartResponse.unit // dynamically change unit using chart response
            }
        } else {
            if (response != null) {
                binding.containerHomeChart.removeAllViews()
                binding.containerHomeChart.addView(utilityChart)
                // Only a history chart takes the list, and its entries are replaced wholesale;
                // other chart types are placed in the container without new data.
                if (utilityChart is UtilityHistoryChart) {
                    utilityChart.entries.clear()
                    utilityChart.entries.addAll(response)
                    response.size
                    utilityChart.refreshChart()
                }
                // The history path labels the chart with the subclass's fixed unit.
                binding.textChartUnit.text = unit
            }
        }
        activeUtilityChart?.let { chart -> mViewImpressionTracker?.trackView(chart) }
    }

    /**
     * A null grouping is ignored. A new grouping switches the active chart but does not redraw it,
     * so the container keeps the old chart until the next refresh.
     */
    open fun setUtilityMeterGrouping(grouping: ChartCategory.UtilityMeterGrouping?) {
        if (grouping != null) {
            selectedMeterGrouping = grouping
            updateActiveUtilityChart()
        }
    }

    private fun updateActiveUtilityChart() {
        activeUtilityChart = when (selectedMeterGrouping) {
            ChartCategory.UtilityMeterGrouping.HOURLY -> mHourlyUtilityChart
            ChartCategory.UtilityMeterGrouping.DAILY -> mDailyUtilityChart
            ChartCategory.UtilityMeterGrouping.YEAR -> mYearlyUtilityChart
        }
    }

    abstract fun shouldHandleRefresh(topic: String?): Boolean

    /**
     * The attach flag is ignored and the layout is never attached to the parent here, leaving that
     * to the fragment machinery.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LayoutSingleChartBinding
        = { inflater, parent, _ ->
        LayoutSingleChartBinding.inflate(inflater, parent, false)
    }

    /**
     * Passed to each chart when it is built and shown as the label on the history path.
     */
    abstract val unit: String
}
