/*
 * Provides an abstract chart view that inflates a layout holding a combined chart and styles its
 * axes once in the constructor. The left axis uses AxisValueFormatter, which groups thousands in
 * large values. SelectableAxisRenderer can draw a formatted number under each date label, and
 * ListAxisLabelFormatter maps x positions to label strings. Subclasses handle a chosen bar through
 * onBarSelected, and selectedBar is a nullable field open to callers. computeAxisRange derives
 * padded Y bounds from the entries and two extra values.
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
import app.billing.model.UsageChartData
import app.dashboard.model.Consumption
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
 * Chart view that displays bar chart with selectable data points.
 */
abstract class SelectableBarChartView(
    context: Context,
    val colors: IntArray,
    valueFormatPattern: String
) : RelativeLayout(context) {

    /**
     * Assigned in init by inflating with this view as parent, before any of the chart setup below
     * runs.
     */
    var binding: GenericChartBinding
    /**
     * Nullable and initially null; callers can set or clear it.
     */
    var selectedBar: Consumption? = null

    init {
        binding = GenericChartBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )

        // Starts hidden, so nothing is shown until the container is made visible.
        binding.chartLayout.visibility = View.GONE
        binding.chartView.apply {
            setDrawBarShadow(false)
            legend.isEnabled = false
            setNoDataTextColor(ContextCompat.getColor(context, R.color.pepper))
            setDescription(Description().apply { text = "" })

            animateXY(1200, 10)

            setXAxisRenderer(
                SelectableAxisRenderer(
                    viewPortHandler,
                    xAxis,
                    getTransformer(YAxis.AxisDependency.LEFT),
                    valueFormatPattern
                )
            )

            setExtraTopOffset(50f)
            setExtraBottomOffset(4f)

            xAxis.yOffset = 10f
            setVisibleXRangeMinimum(6f)

            // Bars first and lines second, so lines overlay bars.
            setDrawOrder(arrayOf(CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE))
            setScaleEnabled(false) // Disable two-finger zoom
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawLabels(true)
                // Whole-number granularity puts ticks at the integer positions that
                // ListAxisLabelFormatter reads as indices.
                granularity = 1f
                isGranularityEnabled = true
                axisLineWidth = 0.25f
                textSize = 10f
                typeface = ResourcesCompat.getFont(context, R.font.geomanist_regular)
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
                // Overrides the earlier false, so horizontal grid lines are drawn.
                setDrawGridLines(true)
                textSize = 10f
                setLabelCount(3)
                // Forces exactly the 3 labels set just above, spread evenly from the axis minimum
                // to its maximum.
                setLabelCount(labelCount, true)
                textColor = ContextCompat.getColor(context, R.color.pepper)
                valueFormatter = AxisValueFormatter()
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
     * Abstract; each subclass decides how to handle the UsageChartData of a chosen bar.
     */
    abstract fun onBarSelected(chartData: UsageChartData)

    inner class AxisValueFormatter : IAxisValueFormatter {

        /**
         * If |value| <= 1: round to 2 s.f.
         * If 1 < |value| < 10: format with two decimals
         * Otherwise: drop the fraction and group thousands
         */
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            // Examples: 0.456 gives "0.46", exactly 1 gives "1", and 5.5 gives "5.50" with the
            // default locale's separator.
            return if (value.absoluteValue <= 1f) {
                val decimal = BigDecimal(value.toDouble())
                decimal.round(MathContext(2)).toString()
            } else if (value.absoluteValue > 1f && value.absoluteValue < 10f) {
                "%.02f".format(value)
            } else {
                // Truncates first, then groups with default-locale symbols, so -1500.8 becomes
                // "-1,500" in English.
                DecimalFormat("###,###,##0").format(value.toInt())
            }
        }
    }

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
    ): Pair<Float, Float> {

        // Starting both bounds at 0 keeps zero inside the range before padding.
        var minYValue = 0f
        var maxYValue = 0f

        chartValues.indices.forEach {
            maxYValue = maxOf(chartValues[it].y, maxYValue)
            minYValue = minOf(chartValues[it].y, minYValue)
        }

        maxYValue = maxOf(extraValue2, maxYValue)
        minYValue = minOf(extraValue2, minYValue)

        maxYValue = maxOf(extraValue1, maxYValue)
        minYValue = minOf(extraValue1, minYValue)

        val diff = maxYValue - minYValue
        // When every value is near zero, the top becomes 1, so the axis runs from about 0 to 1
        // before rounding.
        if (diff <= 0.00001f) {
            maxYValue = 1f
        }

        // Negative data gets 40% of the span as bottom padding; with -4 and 6 the span is 10 and
        // min moves to -8.
        if (minYValue < 0f) {
            minYValue -= diff * 0.4f
        }

        // + top padding 40%
        maxYValue += diff * 0.4f
        // With -4 and 6, max is 6 + 4 = 10, already above |-8|, so it stays 10.
        maxYValue = maxOf(maxYValue, minYValue.absoluteValue)

        // applySign takes the rounded maximum, so the maximum must be rounded first.
        maxYValue = ChartFormatter.roundChartValue(maxYValue)
        minYValue = ChartFormatter.applySign(minYValue, maxYValue)

        return Pair(minYValue, maxYValue)
    }

    /**
     * Custom axis formatter that converts values from x-axis to labels from the given list.
     */
    class ListAxisLabelFormatter(private val labels: List<String>?) : IAxisValueFormatter {

        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            if (labels != null) {
                try {
                    // More than 12 labels index directly by truncated x, while 12 or fewer are
                    // read from 1, with x below 2 mapping to labels[0].
                    if (labels.size > 12) {
                        val index = value.toInt()
                        if (index < labels.size) {
                            return labels[index]
                        }
                    } else {
                        val index = if (value >= 2f) {
                            value.toInt() - 1
                        } else {
                            0
                        }
                        // With 4 labels, x=4 returns labels[3] and x=5 gives an empty label.
                        if (value <= labels.size) {
                            return labels[index]
                        }
                    }
                } catch (e: Exception) {
                    // An index exception from an empty or short list is logged, and an empty label
                    // is returned.
                    LogDispatcher.logErrorWithMessage(
                        "ChartXAxisFormatter",
                        "Could not for format X-axis value.",
                        e
                    )
                }
            }
            return ""
        }
    }

    /**
     * Custom X axis renderer to split label into two lines
     */
    class SelectableAxisRenderer(
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        transformer: Transformer,
        private val valueFormatPattern: String
    ) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

        /**
         * Splits the label at spaces; the first token, with hyphens turned into spaces, is drawn
         * at y, and a second numeric token is drawn one text height below.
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

            // English locale symbols are used whatever the device locale, rebuilt on every draw.
            val formatter: DecimalFormat =
                NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
            formatter.applyPattern(valueFormatPattern)

            if (splitValues.size > 1) {
                try {
                    // A second token that is not numeric is logged, and only the date line
                    // appears.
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
