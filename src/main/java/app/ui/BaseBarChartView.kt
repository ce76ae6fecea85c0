/*
 * Provides an abstract chart view that inflates a layout holding a combined chart, styles its axes
 * once in the constructor, and leaves building and drawing the data to subclasses. refreshChart
 * calls buildChartData, installs its labels as the X-axis formatter, and calls renderChartData
 * only when some entry holds a real value; otherwise the container stays hidden. X labels are
 * drawn by SplitLabelAxisRenderer, which can put a formatted number under the date text, and
 * left-axis labels come from RoundingAxisFormatter. computeAxisRange is a helper that turns
 * entries plus two extra values into padded Y bounds.
 */
package app.ui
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
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Canvas
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.databinding.GenericChartBinding
import app.logging.LogDispatcher
import app.util.ChartFormatter
import java.math.BigDecimal
import java.math.MathContext
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.absoluteValue
import sg.com.brilalor.spservices.R

/**
 * Base chart view that displays bar chart.
 */
abstract class BaseBarChartView<T : Any>(
    context: Context,
    val colors: IntArray,
    valueFormatPattern: String
) : RelativeLayout(context) {

    /**
     * Inflated in init with this view as parent and attached, so it is set before refreshChart or
     * any subclass code can use it.
     */
    var binding: GenericChartBinding

    init {
        binding = GenericChartBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )

        // The container stays hidden until refreshChart finds at least one entry whose y is not
        // one of its two placeholder values.
        binding.chartLayout.visibility = View.GONE
        binding.chartView.apply {
            setDrawBarShadow(false)
            legend.isEnabled = false
            setNoDataTextColor(ContextCompat.getColor(context, R.color.pepper))
            setDescription(Description().apply { text = "" })

            // The X-direction animation lasts 1200 ms while the Y-direction one lasts only 10 ms.
            animateXY(1200, 10)

            // The renderer shares the chart's own view port, X axis and left-axis transformer, and
            // receives the number pattern used for the second label line.
            setXAxisRenderer(
                SplitLabelAxisRenderer(
                    viewPortHandler,
                    xAxis,
                    getTransformer(YAxis.AxisDependency.LEFT),
                    valueFormatPattern
                )
            )

            setExtraTopOffset(50f)
            setExtraBottomOffset(10f)

            xAxis.yOffset = 10f
            // The view never shows fewer than six x units at once.
            setVisibleXRangeMinimum(6f)

            // Bars are drawn before lines, so any line data appears on top of the bars.
            setDrawOrder(arrayOf(CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE))
            setScaleEnabled(false) // Disable two-finger zoom
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawLabels(true)
                // A granularity of 1 keeps X labels on whole-number positions, which
                // ListAxisValueFormatter turns into list indices by truncating.
                granularity = 1f
                isGranularityEnabled = true
                axisLineWidth = 0.25f
                textSize = 10f
                typeface = ResourcesCompat.getFont(context, R.font.geomanist_regular)
                // Adds 0.9 x units before the first entry and after the last, so the edge bars are
                // not cut at the chart border.
                spaceMin = 0.9f
                spaceMax = 0.9f
            }
            axisLeft.apply {
                setDrawGridLines(false)
                yOffset = -7f
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                setDrawAxisLine(false)
                setDrawZeroLine(false)
                zeroLineWidth = 0.5f
                zeroLineColor = ContextCompat.getColor(context, R.color.grey200)
                typeface = ResourcesCompat.getFont(context, R.font.geomanist_regular)
                // This later call overrides the earlier setDrawGridLines(false), so horizontal
                // grid lines are drawn.
                setDrawGridLines(true)
                textSize = 10f
                setLabelCount(3)
                // labelCount reads back the 3 just set, so this call only adds force, giving
                // exactly three evenly spaced labels from the axis minimum to its maximum.
                setLabelCount(labelCount, true)
                textColor = ContextCompat.getColor(context, R.color.pepper)
                valueFormatter = RoundingAxisFormatter()
                // spaceTop is a percentage of the axis range left free above the highest value.
                spaceTop = 24f
            }
            axisRight.apply {
                setDrawGridLines(false)
                setDrawLabels(false)
                setDrawAxisLine(false)
                typeface = ResourcesCompat.getFont(context, R.font.geomanist_regular)
            }
        }
    }

    /**
     * Applies the chart data: sets the X axis labels and hides the chart container
     * when every bar holds only a placeholder value.
     */
    open fun refreshChart() {
        // The subclass is asked for fresh data on every refresh; nothing is cached between calls.
        val chartData = buildChartData()
        // entries must be a non-null ArrayList; null or another List type makes this cast throw.
        val barEntries = chartData.entries as ArrayList<BarEntry>
        // The formatter and text colour are set before the placeholder check, so they apply even
        // when the chart ends up hidden.
        binding.chartView.xAxis.setValueFormatter(ListAxisValueFormatter(chartData.labels))
        binding.chartView.xAxis.textColor = resources.getColor(R.color.pepper)
        // all returns true for an empty list, so no entries also hides the chart; matching uses
        // exact float equality with the two constants.
        if (barEntries.all { it.y == 0.00001f || it.y == 0.00002f }) {
            binding.chartLayout.visibility = View.GONE
            return
        }
        binding.chartLayout.visibility = View.VISIBLE
        // Reached only when at least one entry holds a real value and the container has been made
        // visible.
        renderChartData(chartData)
    }

    inner class RoundingAxisFormatter : IAxisValueFormatter {

        /**
         * If |value| <= 1: round to 2 s.f.
         * If 1 < |value| < 10: format with two decimals
         * Otherwise: drop the fraction
         */
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            // Examples: 0.456 is not exact as a double and rounds to two significant digits as
            // "0.46"; exactly 1 gives "1"; 5.5 gives "5.50" using the default locale's decimal
            // separator; 10 falls to the last branch.
            return if (value.absoluteValue <= 1f) {
                val decimal = BigDecimal(value.toDouble())
                decimal.round(MathContext(2)).toString()
            } else if (value.absoluteValue > 1f && value.absoluteValue < 10f) {
                "%.02f".format(value)
            } else {
                // toInt truncates toward zero with no grouping, so -15.7 becomes "-15".
                value.toInt().toString()
            }
        }
    }

    /**
     * Data container of X axis labels and bar chart entries.
     */
    class ChartData(
        val labels: List<String>?,
        val entries: List<BarEntry>?,
        val indices: List<Int>?
    )

    /**
     * Build chart data.
     *
     * @return chart data
     */
    abstract fun buildChartData(): ChartData

    /**
     * Determine if there's data to be shown
     *
     * @return true if has data, otherwise false
     */
    abstract fun hasData(): Boolean

    /**
     * Build and populate chart view with labels and entries.
     *
     * @param chartData the chart data model instance
     */
    abstract fun renderChartData(chartData: ChartData)

    /**
     * Compute axis range with padding
     *
     * @param chartValues list of bar chart entries
     * @param extraValue1 additional value to compare with chartValues for axis range computation
     * @param extraValue2 additional value to compare with chartValues for axis range computation
     *
     * @return a pair of minimum value and maximum value on Y axis, first is min and second is max.
     */
    fun computeAxisRange(
        chartValues: ArrayList<BarEntry>,
        extraValue1: Float,
        extraValue2: Float
    )
        : Pair<Float, Float> {

        // Both bounds start at 0, so the range always spans zero; with an empty list only the two
        // extras can widen it.
        var minYValue = 0f
        var maxYValue = 0f

        chartValues.indices.forEach {
            maxYValue = maxOf(chartValues[it].y, maxYValue)
            minYValue = minOf(chartValues[it].y, minYValue)
        }

        // The extras only widen the range, and their order does not change the result.
        maxYValue = maxOf(extraValue2, maxYValue)
        minYValue = minOf(extraValue2, minYValue)

        maxYValue = maxOf(extraValue1, maxYValue)
        minYValue = minOf(extraValue1, minYValue)

        // Because the bounds start at 0, diff can be this small only when every input lies within
        // that tolerance of zero.
        val diff = maxYValue - minYValue
        if (diff <= 0.00001f) {
            // Gives an all-zero chart a top of 1; diff stays near zero, so the padding below adds
            // almost nothing and the range is about 0 to 1.
            maxYValue = 1f
        }

        // Only a negative minimum gets 40% of the span as bottom padding; otherwise min stays 0
        // here.
        if (minYValue < 0f) {
            minYValue -= diff * 0.4f
        }

        // + top padding 40%
        maxYValue += diff * 0.4f
        // Keeps the top at least as far from zero as the bottom. Example: entries -4 and 6 with
        // zero extras give diff 10, min -8 and max 10, which already exceeds 8; entries 2 and 8
        // give min 0 and max 11.2.
        maxYValue = maxOf(maxYValue, minYValue.absoluteValue)

        // applySign receives the already rounded maximum, so these two calls must stay in this
        // order.
        maxYValue = ChartFormatter.roundChartValue(maxYValue)
        minYValue = ChartFormatter.applySign(minYValue, maxYValue)

        return Pair(minYValue, maxYValue)
    }

    /**
     * Custom axis formatter that converts values from x-axis to labels from the given list.
     */
    class ListAxisValueFormatter(private val labels: List<String>?) : IAxisValueFormatter {

        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            if (labels != null) {
                try {
                    // With more than 12 labels, x maps straight to an index, so x=3 gives
                    // labels[3].
                    if (labels.size > 12) {
                        val index = value.toInt()
                        if (index < labels.size) {
                            return labels[index]
                        }
                    } else {
                        // With 12 or fewer labels, x counts from 1: x=1 and x=2 give labels[0] and
                        // labels[1], and 0 or negative x also gives labels[0].
                        val index = if (value >= 2f) {
                            value.toInt() - 1
                        } else {
                            0
                        }
                        // The bound check uses the float value, so with 5 labels x=5 returns
                        // labels[4] and x=6 returns an empty label.
                        if (value <= labels.size) {
                            return labels[index]
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, for example an index outside an empty or short list, is
                    // logged, and control falls through to the empty label.
                    LogDispatcher.logErrorWithMessage(
                        "ChartXAxisFormatter",
                        "Could not for format X-axis value.",
                        e
                    )
                }
            }
            // Null labels, out-of-range positions and caught errors all end here.
            return ""
        }
    }

    /**
     * Custom X axis renderer to split label into two lines
     */
    class SplitLabelAxisRenderer(
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        transformer: Transformer,
        private val valueFormatPattern: String
    ) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

        /**
         * Draws up to two lines per tick. The first space-separated token, with every hyphen
         * turned into a space, goes at y; a second token, if present, is parsed and reformatted
         * one text height lower. Example: "3-Jan 12.5" draws "3 Jan", then 12.5 in
         * valueFormatPattern. Any further tokens are ignored.
         */
        override fun drawLabel(
            c: Canvas,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF,
            angleDegrees: Float
        ) {
            val splitValues = formattedLabel.split(" ")
            val dateValue: String = splitValues[0].replace("-".toPattern().toRegex(), " ")

            Utils.drawXAxisValue(c, dateValue, x, y, mAxisLabelPaint, anchor, angleDegrees)

            // A new English-locale DecimalFormat is built for each label, so separators do not
            // follow the device locale.
            val formatter: DecimalFormat =
                NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
            formatter.applyPattern(valueFormatPattern)

            if (splitValues.size > 1) {
                try {
                    // A second token that is not a number throws NumberFormatException; it is
                    // logged and only the first line is drawn.
                    val usageValue = splitValues[1].toFloat()
                    Utils.drawXAxisValue(
                        c,
                        formatter.format(usageValue),
                        x,
                        y + mAxisLabelPaint.textSize,
                        mAxisLabelPaint,
                        anchor,
                        angleDegrees
                    )
                } catch (e: NumberFormatException) {
                    LogDispatcher.logErrorWithMessage(
                        "ChartXAxisRenderer",
                        "Could not draw X-axis value.",
                        e
                    )
                }
            }
        }
    }
}
