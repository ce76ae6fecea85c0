/*
 * Declares an abstract combined bar-and-line chart view for utility usage, which subclasses fill
 * by supplying the chart values and drawing them. The init block inflates the generic chart
 * layout, binds the views and sets up the chart, axes, grid and fonts once. updateChartData then
 * pulls a ChartDataWrapper from generateChartValues, gives its headers to the x-axis formatter,
 * and either hides the chart or passes the data to onUpdateChartData. getMinMaxFromChartValues is
 * a helper for subclasses that picks a y-axis range. The nested formatters and renderer turn axis
 * values into label text, and the renderer can draw each x label on two lines.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.graphics.Canvas
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import app.core.base.common.util.chart.axis.RulerAxisCalculator
import app.logging.AppLogger

import butterknife.BindView
import butterknife.ButterKnife

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

import java.math.BigDecimal
import java.math.MathContext
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import lib.typeface.util.TypefaceLoader

import org.slf4j.LoggerFactory

import sg.com.brilalor.spservices.R

/**
 * A base combined chart view to be extended by utility usage charts
 */

abstract class UtilityChart<T>(
    context: Context,
    protected val colors: IntArray,
    private val mValueFormatPattern: String
) : RelativeLayout(context) {

    /**
     * Set by ButterKnife.bind in the init block, so it must not be read before binding finishes or
     * lateinit throws.
     */
    @BindView(R.id.layout_chart)
    lateinit var layoutChart: RelativeLayout

    @BindView(R.id.layout_legend)
    lateinit var layoutLegend: RelativeLayout

    @BindView(R.id.chart_utility)
    lateinit var mChartUtility: CombinedChart

    private val logger = LoggerFactory.getLogger(UtilityChart::class.java)

    /**
     * The layout is inflated and attached to this view first, because bind looks up the annotated
     * fields in the inflated views.
     */
    init {
        val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        ButterKnife.bind(this, vi.inflate(R.layout.layout_generic_chart, this, true))
        // The chart stays hidden until updateChartData finds at least one real value.
        layoutChart.visibility = View.GONE
        mChartUtility.setDrawBarShadow(false)

        // hide the legend
        val l = mChartUtility.legend
        l.isEnabled = false

        // update no data text colour
        mChartUtility.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.pepper))

        // remove description text
        val desc = Description()
        // An empty description keeps the library's default description label from showing.
        desc.text = ""
        mChartUtility.description = desc

        // animate the chart rendering
        mChartUtility.a(1200, b2.g.a.a.a.c.EaseInOutQuart)

        // custom x-axis label renderer
        mChartUtility.setXAxisRenderer(
            ChartXAxisRenderer(
                mChartUtility.viewPortHandler, mChartUtility.xAxis,
                mChartUtility.getTransformer(YAxis.AxisDependency.LEFT), mValueFormatPattern
            )
        )

        // add some extra top offset for the top axis label
        mChartUtility.extraTopOffset = 50f
        mChartUtility.extraBottomOffset = 10f

        val xAxisTop = mChartUtility.xAxis
        xAxisTop.b(10f)

        // keep at least 6 x-values visible
        mChartUtility.setVisibleXRangeMinimum(6f)

        // draw bar before the line
        mChartUtility.drawOrder = arrayOf(
            CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        )

        // disable pinch zooming
        mChartUtility.setScaleEnabled(false)

        // configure x-axis
        val combinedChart = findViewById<CombinedChart>(R.id.chart_utility)!!
        // This is the same chart_utility view that mChartUtility is bound to, so these settings
        // apply to the one chart.
        val xAxis = combinedChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.t = false
        xAxis.v = true
        xAxis.e(1f)
        xAxis.k = Utils.a(0.25f)
        xAxis.a(10f)
        // Each axis loads the typeface separately, and the right axis loads it again at the end of
        // init.
        xAxis.typeface =
            TypefaceLoader.load(context, "Geomanist-Regular")
        xAxis.B = 0.9f
        xAxis.C = 0.9f

        // configure y-axis
        val yAxis = mChartUtility.axisLeft
        yAxis.t = false
        yAxis.b(-7f)
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)

        // configure horizontal grid
        yAxis.u = false
        yAxis.L = false
        yAxis.N = Utils.a(0.5f)
        yAxis.M = ContextCompat.getColor(getContext(), R.color.grey200)

        // configure y-axis label
        yAxis.typeface =
            TypefaceLoader.load(context, "Geomanist-Regular")
        yAxis.t = true
        yAxis.a(10f)

        yAxis.b(3)
        yAxis.s = true
        yAxis.textColor = ContextCompat.getColor(getContext(), R.color.pepper)

        // format the left axis values
        yAxis.valueFormatter = AxisLeftValueFormatter()
        // The layout's own legend view is shown, while the chart library's legend was turned off
        // above.
        layoutLegend.visibility = View.VISIBLE
        val yAxisRight = mChartUtility.axisRight
        yAxisRight.t = false
        yAxisRight.v = false
        yAxisRight.u = false

        // Set font for axis label
        yAxisRight.typeface =
            TypefaceLoader.load(context, "Geomanist-Regular")
    }

    /**
     * The range always includes zero, because both bounds start at 0. It also takes in every bar,
     * the efficient value and the neighbour average. Example: bars 3, 5 and -2, efficient 4,
     * neighbourAvg 6. Then yMax is 6, yMin is -2 and diff is 8. yMin becomes -3.6, and yMax
     * becomes max(7.6, 3.6) = 7.6 before it is rounded by RulerAxisCalculator. A negative minimum
     * then mirrors the maximum, so the axis is symmetric about zero.
     */
    protected fun getMinMaxFromChartValues(
        chartValues: ArrayList<BarEntry>, efficient: Float,
        neighbourAvg: Float
    ): Pair<Float, Float> {
        var yMin = 0f
        var yMax = 0f
        for (i in 0 until chartValues.size) {
            val d = chartValues[i]
            yMax = Math.max(d.y, yMax)
            yMin = Math.min(d.y, yMin)
        }
        yMax = Math.max(neighbourAvg, yMax)
        yMin = Math.min(neighbourAvg, yMin)
        yMax = Math.max(efficient, yMax)
        yMin = Math.min(efficient, yMin)
        val diff = yMax - yMin
        // A flat data set (for example all zeros) gets a maximum of 1. diff is not recalculated
        // afterwards, so the padding below adds nothing.
        if (diff <= 1e-5f) {
            yMax = 1f
        }

        // adjust the axis to prettify the graph
        if (yMin < 0) {
            // Pads a negative minimum by 20% of the span so the lowest bar does not touch the axis
            // edge.
            yMin -= 0.2f * diff
        }
        // The maximum is padded by 20% and is at least as large as the size of the negative
        // minimum, so the mirrored range below covers it.
        yMax = Math.max(0.2f * diff + yMax, Math.abs(yMin))
        yMax = RulerAxisCalculator.calculateAxisMax(yMax)
        yMin = if ((yMin).compareTo(0.0f) < 0) -yMax else yMin
        return Pair(yMin, yMax)
    }

    /**
     * The values in the wrapper must be an ArrayList at runtime, or the cast below throws
     * ClassCastException.
     */
    open fun updateChartData() {
        val chartDataWrapper = generateChartValues()
        val modelList: List<BarEntry> =
            chartDataWrapper.values as ArrayList<BarEntry>

        // Sets the headers before the visibility check, so the x labels match the newest data
        // whenever the chart is shown.
        mChartUtility.xAxis.valueFormatter = ChartXAxisFormatter(chartDataWrapper.headers)
        mChartUtility.xAxis.textColor = resources.getColor(R.color.pepper)

        // Entries whose y is exactly 1e-05 or 2e-05 count as having no data. An empty list also
        // counts, because all returns true for no elements.
        val isAllElementNull = modelList.all {
            it.y.compareTo(1e-05f) == 0 || it.y.compareTo(2e-05f) == 0
        }

        if (isAllElementNull) {
            // chart shows no data
            layoutChart.visibility = View.GONE
        } else {
            layoutChart.visibility = View.VISIBLE
            onUpdateChartData(chartDataWrapper)
        }
    }

    /**
     * Called once on each updateChartData call to build the headers, bar entries and markers.
     */
    abstract fun generateChartValues(): ChartDataWrapper

    /**
     * Only called when at least one entry holds a real value, after the chart has been made
     * visible.
     */
    abstract fun onUpdateChartData(chartData: ChartDataWrapper)

    abstract val isSmartMeterChart: Boolean

    /**
     * Headers are indexed by the x-axis formatter. A header containing a space is split by
     * ChartXAxisRenderer into a label line and a value line.
     */
    data class ChartDataWrapper (
        val headers: List<String>,
        val values: List<BarEntry>,
        val markers: List<Int>
    )

    /**
     * Formatter for Y-Axis labels
     */
    internal inner class AxisLeftValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(
            value: Float,
            axis: AxisBase?
        ): String {
            return when {
                // Values up to 1 in magnitude keep two significant digits, for example 0.456
                // becomes "0.46". Exactly 1 also falls here.
                Math.abs(value) <= 1f -> BigDecimal(value.toDouble()).round(MathContext(2)).toString()
                // Values between 1 and 10 show two decimals in the default locale, for example
                // 3.14159 becomes "3.14". Larger values are truncated, so 12.7 becomes "12".
                Math.abs(value) > 1f && Math.abs(value) < 10f ->
                    String.format("%.02f", value)
                else -> value.toInt().toString()
            }
        }
    }

    /**
     * Maps x-axis values to their labels
     */
    internal class ChartXAxisFormatter(private val mLabel: List<String>?) : IAxisValueFormatter {
        /**
         * Any exception, such as a negative index, is logged and caught, and the method falls
         * through to return an empty label.
         */
        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            // With more than 12 labels the value is used as the label index,
            // otherwise the value is 1-based.
            if (mLabel == null) {
                return ""
            }
            try {
                // With 14 labels, a value of 13.0 gives mLabel[13], and any value at or past the
                // size gives an empty label.
                if (mLabel.size > 12) {
                    val index = value.toInt()
                    return if (index < mLabel.size) {
                        mLabel[index]
                    } else {
                        ""
                    }
                } else {
                    var index = 0

                    // Values below 2 (including 0 and 1) all map to the first label. A value of
                    // 3.0 maps to index 2, and a value of 2.5 maps to index 1.
                    if (value >= 2) {
                        index = value.toInt() - 1
                    }

                    // Values greater than the label count fall through and return an empty label.
                    if (value <= mLabel.size) {
                        return mLabel[index]
                    }
                }
            } catch (e: Exception) {
                AppLogger.error("ChartXAxisFormatter", "Could not for format X-axis value.", e)
            }

            return ""
        }
    }

    /**
     * To override drawing axis label for X-axis
     */

    internal class ChartXAxisRenderer(
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis, trans: Transformer, private val mValueFormatPattern: String
    ) :
        XAxisRenderer(viewPortHandler, xAxis, trans) {
        /**
         * The label's first word is drawn as "-word ". When a second word is present, it is parsed
         * as a float and drawn one text height lower using mValueFormatPattern. Any words after
         * the second are ignored.
         */
        override fun drawLabel(
            c: Canvas, formattedLabel: String, x: Float, y: Float,
            anchor: MPPointF, angleDegrees: Float
        ) {
            // An empty formatted label still gives one element, so data[0] is always safe and
            // draws as "- ".
            val data = formattedLabel.split(" ").toTypedArray()

            // index 0 == label text
            Utils.drawXAxisValue(
                c, "-" + data[0] + " ", x, y, mAxisLabelPaint,
                anchor,
                angleDegrees
            )

            // Locale.ENGLISH keeps the decimal and grouping symbols the same on every device
            // locale before the pattern is applied.
            val nf = NumberFormat.getNumberInstance(Locale.ENGLISH)
            val format = nf as DecimalFormat
            format.applyPattern(mValueFormatPattern)

            // index 1 == value label
            if (data.size > 1) {
                try {
                    // A second word that is not a number throws NumberFormatException. The error
                    // is logged and only the first line is drawn.
                    val chartVal = data[1].toFloat()
                    val formattedChartVal = format.format(chartVal)
                    Utils.drawXAxisValue(
                        c, formattedChartVal, x,
                        y + mAxisLabelPaint.textSize, mAxisLabelPaint, anchor, angleDegrees
                    )
                } catch (e: NumberFormatException) {
                    AppLogger.error("ChartXAxisRenderer", "Could not draw X-axis value.", e)
                }
            }
        }
    }
}
