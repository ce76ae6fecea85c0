/*
 * Shows one utility usage chart that switches between hourly, daily and yearly views, and swaps in
 * a maintenance panel when maintenance data is given. onViewCreated reads flag arguments, builds
 * the three chart views and an impression tracker, then picks the active chart from
 * selectedMeterGrouping. updateChartData draws into the active chart through onRefresh or, if the
 * charts are not built yet, stores one callback that onViewCreated runs at its end. Subclasses
 * supply the utility type, colors, unit and value pattern, and each displayed chart reports
 * impressions to analytics with its chart id and utility category.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import tracking.Analytics
import app.analytics.TrackingEvent
import app.billing.model.UsageChartData
import app.dashboard.model.Consumption
import app.executor.DefaultTaskExecutor
import app.ui.ConsumptionBarChart
import app.ui.HourlyChart
import app.ui.BasicDailyChartView
import app.ui.SelectableBarChartView
import app.ui.YearlyBarChartBinder
import app.ui.ChartColorBase
import app.util.ViewVisibilityChecker
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import app.util.toSpannedHtml
import app.databinding.LayoutSingleChartBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData
import sg.com.brilalor.spservices.core.ViewImpressionTracker
import sg.com.brilalor.spservices.core.ViewVisibilityTracker
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityMeterGrouping
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

abstract class UtilityChartFragmentV2 : BaseViewBindingFragment<LayoutSingleChartBinding>() {

    companion object {
        private const val TAG = "UtilityChartFragment"

        const val KEY_SMART_METER_AVAILABLE: String = "SMART_METER_AVAILABLE"
        const val KEY_IS_PPMS: String = "IS_PPMS"
        const val KEY_IS_SP_UTILITY: String = "IS_SP_UTILITY"
        const val KEY_SHOW_X_AXIS_LABEL: String = "SHOW_X_AXIS_LABEL"
    }

    override val viewModel: BaseViewModel by viewModels()

    /**
     * Starts at YEAR. The setter only re-picks activeUtilityChart and does not redraw, so the new
     * chart shows data only after the next updateChartData. Before onViewCreated, all three chart
     * fields are null, so setting it then leaves activeUtilityChart null.
     */
    private var selectedMeterGrouping = UtilityMeterGrouping.YEAR
        set(value) {
            field = value
            updateActiveUtilityChart()
        }
    var isSpUtility = false
        private set
    private var mSmartMeterAvailable = false
    private var mIsPPMS = false
    private var showXAxisLabel = false
    private var mDailyUtilityChart: SelectableBarChartView? = null
    private var mHourlyUtilityChart: SelectableBarChartView? = null
    private var mYearlyUtilityChart: SelectableBarChartView? = null
    /**
     * Holds one of the three chart fields, or null before onViewCreated and after onDestroyView.
     * updateChartData uses null to decide whether to defer drawing.
     */
    var activeUtilityChart: SelectableBarChartView? = null
    var mViewImpressionTracker: ViewImpressionTracker? = null

    /**
     * Holds at most one pending refresh. A second updateChartData before the view is ready
     * replaces the first, so only the latest data is drawn.
     */
    private var onViewCreateFinished: (() -> Unit)? = null

    override val containerLayoutId: Int
        get() = R.layout.layout_single_chart

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LayoutSingleChartBinding
        get() = { inflater, group, _ -> LayoutSingleChartBinding.inflate(inflater, group, false) }

    /**
     * Passed to every chart built here. Subclasses may override it, for example to show one
     * decimal place.
     */
    open val valueFormatPattern: String = "###,###,##0"

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return super.defaultViewModelCreationExtras
    }

    abstract val utilityType: ChartCategory.UtilityType

    /**
     * Open so that subclasses can supply a different daily chart. The hourly and yearly builders
     * are fixed.
     */
    open fun getDailyChart(): SelectableBarChartView {
        return BasicDailyChartView(requireContext(), smartChartColors, valueFormatPattern)
    }

    private fun getHourlyChart(): HourlyChart {
        return HourlyChart(requireContext(), smartChartColors, valueFormatPattern)
    }

    /**
     * Depends on mIsPPMS, so it must run after the arguments are read in onViewCreated.
     */
    private fun getYearlyChart(): ChartColorBase {
        return if (mIsPPMS) {
            ConsumptionBarChart(requireContext(), yearlyChartColors, valueFormatPattern)
        } else {
            YearlyBarChartBinder(requireContext(), yearlyChartColors, valueFormatPattern)
        }
    }

    /**
     * A non-null maintenanceData switches to the maintenance panel and leaves the chart untouched.
     * Otherwise the active chart is put into the container and filled with chartData.
     */
    private fun onRefresh(chartData: UsageChartData, maintenanceData: MaintenanceData? = null) {
        val isInMaintenance = maintenanceData != null
        binding.maintenanceView.root.setVisible(isInMaintenance)
        binding.chartContentView.setVisible(!isInMaintenance)

        if (isInMaintenance) {
            binding.maintenanceView.textViewAddressStatusLabel.text = maintenanceData?.title.toString()
            binding.maintenanceView.textViewAddress.text = maintenanceData?.message.toSpannedHtml()
        } else {
            // Stops tracking the old chart before it is detached. The chart now active is tracked
            // again further down.
            activeUtilityChart?.let { mViewImpressionTracker?.untrackView(it) }
            // Clearing first keeps a single chart in the container. It also detaches the same
            // chart when it is re-added, since addView fails on a view that already has a parent.
            binding.containerHomeChart.removeAllViews()
            binding.containerHomeChart.addView(activeUtilityChart)

            activeUtilityChart?.apply {
                val xAxis = binding.chartView.xAxis
                xAxis.valueFormatter = SelectableBarChartView.ListAxisLabelFormatter(chartData.categories)
                xAxis.textColor = resources.getColor(R.color.pepper)

                // Bars holding only the 0.00001f / 0.00002f values count as having no data
                val isEmptyData = chartData.dataSets.all { it.y.compareTo(0.00001f) == 0 || it.y.compareTo(0.00002f) == 0 }
                // all() is true for an empty list, so no data sets also hides the chart. For
                // example, y values [0.00001, 0.00002] hide it, while [0.00001, 5.0] show it and
                // select a bar.
                if (isEmptyData) {
                    binding.chartLayout.visibility = View.GONE
                } else {
                    binding.chartLayout.visibility = View.VISIBLE
                    onBarSelected(chartData)
                }
            }

            binding.textChartUnit.text = chartData.unit
            activeUtilityChart?.apply {
                mViewImpressionTracker?.trackView(this)
            }
            updateXAxisLabel()
        }
    }

    /**
     * Maps HOURLY, DAILY and YEAR to their chart fields. The result is null until the charts are
     * built.
     */
    private fun updateActiveUtilityChart() {
        activeUtilityChart = when (selectedMeterGrouping) {
            UtilityMeterGrouping.HOURLY -> mHourlyUtilityChart
            UtilityMeterGrouping.DAILY -> mDailyUtilityChart
            UtilityMeterGrouping.YEAR -> mYearlyUtilityChart
        }
    }

    private fun updateXAxisLabel() {
        // getString needs an attached fragment, so the label is skipped while detached.
        if (isAdded && context != null) {
            binding.xAxisLabel.text = when (selectedMeterGrouping) {
                UtilityMeterGrouping.HOURLY -> getString(R.string.text_hour)
                UtilityMeterGrouping.DAILY -> getString(R.string.i_text_day)
                UtilityMeterGrouping.YEAR -> getString(R.string.text_month)
            }
        }
    }

    abstract val yearlyChartColors: IntArray
    abstract val smartChartColors: IntArray
    abstract val unit: String

    /**
     * Dropping the chart references lets the views be released with the view hierarchy. A null
     * activeUtilityChart makes later updateChartData calls wait for the next onViewCreated.
     */
    override fun onDestroyView() {
        mHourlyUtilityChart = null
        mDailyUtilityChart = null
        mYearlyUtilityChart = null
        activeUtilityChart = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or keys leave every flag false.
        arguments?.apply {
            isSpUtility = getBoolean(KEY_IS_SP_UTILITY)
            mSmartMeterAvailable = getBoolean(KEY_SMART_METER_AVAILABLE)
            mIsPPMS = getBoolean(KEY_IS_PPMS)
            showXAxisLabel = getBoolean(KEY_SHOW_X_AXIS_LABEL)
        }

        binding.abnormalContentView.button.setOnClick {
            goToPlayStore()
        }

        // Charts are built before updateActiveUtilityChart. A grouping set earlier had only null
        // charts to pick from, so the active chart is resolved again here.
        mYearlyUtilityChart = getYearlyChart()
        mDailyUtilityChart = getDailyChart()
        mHourlyUtilityChart = getHourlyChart()
        updateActiveUtilityChart()

        binding.xAxisLabel.visibility = if (showXAxisLabel) View.VISIBLE else View.GONE

        val visibilityTracker = ViewVisibilityTracker(
            view,
            ViewVisibilityChecker(),
            DefaultTaskExecutor(),
            this
        )
        mViewImpressionTracker = ViewImpressionTracker(
            visibilityTracker,
            DefaultTaskExecutor(),
            this
        ).apply {
            impressionListener = (object : ViewImpressionTracker.ImpressionListener {
                override fun onImpression(view: View) {
                    // Compares the active chart with each field. The id sent is the numeric string
                    // resource id rather than its text, and 0 when no chart matches.
                    val chartId = when (activeUtilityChart) {
                        mHourlyUtilityChart -> R.string.chart_hourly_chart
                        mDailyUtilityChart -> R.string.chart_daily_chart
                        mYearlyUtilityChart -> R.string.chart_monthly_chart
                        else -> 0
                    }

                    val category = when (utilityType) {
                        ChartCategory.UtilityType.ELECTRIC -> "chart_electricity"
                        ChartCategory.UtilityType.GAS -> "chart_gas"
                        ChartCategory.UtilityType.WATER -> "chart_water"
                        ChartCategory.UtilityType.COOLING -> "chart_cooling"
                    }

                    val params = hashMapOf("id" to "$chartId", "category" to category)
                    Analytics.track(TAG, TrackingEvent("impression", params))
                }
            })
        }

        // Runs a refresh deferred by an earlier updateChartData. The callback clears itself after
        // use.
        this.onViewCreateFinished?.invoke()
    }

    /**
     * A null grouping is ignored, and the current one is kept.
     */
    open fun setUtilityMeterGrouping(meterGrouping: UtilityMeterGrouping?) {
        meterGrouping?.let {
            this.selectedMeterGrouping = meterGrouping
        }
    }

    fun updateChartData(chartData: UsageChartData, maintenanceData: MaintenanceData? = null) {
        if (activeUtilityChart == null) {
            this.onViewCreateFinished = {
                onRefresh(chartData, maintenanceData)
                this.onViewCreateFinished = null
            }
        } else {
            onRefresh(chartData, maintenanceData)
        }
    }

    /**
     * Null when no chart is active.
     */
    val selectedBar: Consumption?
        get() = activeUtilityChart?.selectedBar
}
