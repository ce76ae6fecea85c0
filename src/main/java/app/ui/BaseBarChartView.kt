package app.ui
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

    var binding: GenericChartBinding

    init {
        // Inflated with this view as parent and attached, so the chart layout becomes this view's
        // child. The binding exists before any chart setup below.
        binding = GenericChartBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )

        // Stays hidden until refreshChart finds a bar with a non-placeholder value.
        binding.rootContainer.visibility = View.GONE
        binding.chartView.apply {
            setDrawBarShadow(false)
            legend.a = false
            setNoDataTextColor(ContextCompat.getColor(context, R.color.pepper))
            setDescription(dd.c_2().apply { g = "" })

            f(1200, 10)

            // SplitLabelAxisRenderer splits each label, and valueFormatPattern formats only its
            // second, numeric part.
            setXAxisRenderer(
                SplitLabelAxisRenderer(
                    viewPortHandler,
                    xAxis,
                    B0,
                    valueFormatPattern
                )
            )

            setExtraTopOffset(50f)
            setExtraBottomOffset(10f)

            xAxis.b(10f)
            setVisibleXRangeMinimum(6f)

            setDrawOrder(arrayOf(cd.c_2.a_2.BAR, cd.c_2.a_2.LINE))
            setScaleEnabled(false) // Disable two-finger zoom
            xAxis.apply {
                E = 2
                s = false
                u = true
                p = 1f
                q = true
                k = ld.g_2.d(0.25f)
                a(10f)
                d = ResourcesCompat.getFont(context, R.font.geomanist_regular)
                w = 0.9f
                x = 0.9f
            }
            axisLeft.apply {
                s = false
                b(-7f)
                K = 1
                t = false
                F = false
                H = ld.g_2.d(0.5f)
                G = R.color.grey200
                d = ResourcesCompat.getFont(context, R.font.geomanist_regular)
                s = true
                a(10f)
                i(3)
                r = true
                f = ContextCompat.getColor(context, R.color.pepper)
                g = RoundingAxisFormatter()
                I = 24f
            }
            axisRight.apply {
                s = false
                u = false
                t = false
                d = ResourcesCompat.getFont(context, R.font.geomanist_regular)
            }
        }
    }

    /**
     * Applies the chart data: sets the X axis labels and hides the chart container
     * when every bar holds only a placeholder value.
     */
    open fun refreshChart() {
        val chartData = buildChartData()
        // buildChartData must return non-null entries held in an ArrayList. Null or any other List
        // type fails this cast.
        val barEntries = chartData.entries as ArrayList<ed.c_2>
        // Labels are applied before the placeholder check, so the axis formatter matches the
        // latest data even while the chart is hidden.
        binding.chartView.xAxis.j(ListAxisValueFormatter(chartData.labels))
        binding.chartView.xAxis.f = resources.getColor(R.color.pepper)
        // Bars holding only 0.00001f or 0.00002f count as placeholders. An empty entry list also
        // hides the chart, since all() is true for it, and renderChartData is then skipped.
        if (barEntries.all { it.a == 0.00001f || it.a == 0.00002f }) {
            binding.rootContainer.visibility = View.GONE
            return
        }
        binding.rootContainer.visibility = View.VISIBLE
        renderChartData(chartData)
    }

    inner class RoundingAxisFormatter : fd.b_2 {

        /**
         * If |value| <= 1: round to 2 s.f.
         * If 1 < |value| < 10: format with two decimals
         * Otherwise: drop the fraction
         */
        override fun a(value: Float, axis: dd.a_2?): String {
            // Rounds to two significant digits and never adds digits. For example, 0.123f gives
            // "0.12" and 0.5f gives "0.5".
            return if (value.absoluteValue <= 1f) {
                val decimal = BigDecimal(value.toDouble())
                decimal.round(MathContext(2)).toString()
            } else if (value.absoluteValue > 1f && value.absoluteValue < 10f) {
                "%.02f".format(value)
            } else {
                // Truncates toward zero, e.g. 15.7f gives "15" and -12.9f gives "-12".
                value.toInt().toString()
            }
        }
    }

    /**
     * Data container of X axis labels and bar chart entries.
     */
    class ChartData(
        val labels: List<String>?,
        val entries: List<ed.c_2>?,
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
        chartValues: ArrayList<ed.c_2>,
        extraValue1: Float,
        extraValue2: Float
    )
        : Pair<Float, Float> {

        // Both bounds start at 0, so zero always stays in range and all-positive data gets a
        // minimum of 0. Empty chartValues with zero extras gives 0..1.
        var minYValue = 0f
        var maxYValue = 0f

        chartValues.indices.forEach {
            maxYValue = maxOf(chartValues[it].a, maxYValue)
            minYValue = minOf(chartValues[it].a, minYValue)
        }

        maxYValue = maxOf(extraValue2, maxYValue)
        minYValue = minOf(extraValue2, minYValue)

        maxYValue = maxOf(extraValue1, maxYValue)
        minYValue = minOf(extraValue1, minYValue)

        val diff = maxYValue - minYValue
        // Flat data would give a zero-height axis, so the top is forced to 1. Diff stays near
        // zero, so the padding below adds almost nothing.
        if (diff <= 0.00001f) {
            maxYValue = 1f
        }

        // A negative minimum gets the same 40% padding, e.g. data from -10 to 20 gives diff 30,
        // min -22 and max 32.
        if (minYValue < 0f) {
            minYValue -= diff * 0.4f
        }

        // + top padding 40%
        maxYValue += diff * 0.4f
        // The positive side is never shorter than the negative one, e.g. -50..10 gives min -74 and
        // max 74 instead of 34.
        maxYValue = maxOf(maxYValue, minYValue.absoluteValue)

        maxYValue = ChartFormatter.roundChartValue(maxYValue)
        // The max is rounded first because applySign takes it as input.
        minYValue = ChartFormatter.applySign(minYValue, maxYValue)

        return Pair(minYValue, maxYValue)
    }

    /**
     * Custom axis formatter that converts values from x-axis to labels from the given list.
     */
    class ListAxisValueFormatter(private val labels: List<String>?) : fd.b_2 {

        override fun a(value: Float, axis: dd.a_2): String {
            if (labels != null) {
                try {
                    // With more than 12 labels, x is a zero-based index. Otherwise it is
                    // one-based: x below 2 maps to labels[0], and with 7 labels x = 7 gives
                    // labels[6] while x = 8 gives "".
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
                        if (value <= labels.size) {
                            return labels[index]
                        }
                    }
                } catch (e: Exception) {
                    LogDispatcher.logErrorWithMessage(
                        "ChartXAxisFormatter",
                        "Could not for format X-axis value.",
                        e
                    )
                }
            }
            // Null labels or an out-of-range x give an empty label.
            return ""
        }
    }

    /**
     * Custom X axis renderer to split label into two lines
     */
    class SplitLabelAxisRenderer(
        viewPortHandler: ld.h_2,
        xAxis: dd.i_2,
        transformer: ld.f_2,
        private val valueFormatPattern: String
    ) : kd.m_2(viewPortHandler, xAxis, transformer) {

        override fun A(
            c: Canvas,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: ld.d_2,
            angleDegrees: Float
        ) {
            // Expects "<date> <number>". Hyphens in the first part become spaces ("5-Mar" draws "5
            // Mar"), and the number goes one e.textSize lower.
            val splitValues = formattedLabel.split(" ")
            val dateValue: String = splitValues[0].replace("-".toPattern().toRegex(), " ")

            ld.g_2.e(c, dateValue, x, y, e, anchor, angleDegrees)

            // Locale.ENGLISH keeps decimal and grouping symbols fixed whatever the device locale.
            val formatter: DecimalFormat =
                NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
            formatter.applyPattern(valueFormatPattern)

            // A label without a space draws only the first line.
            if (splitValues.size > 1) {
                try {
                    val usageValue = splitValues[1].toFloat()
                    ld.g_2.e(
                        c,
                        formatter.format(usageValue),
                        x,
                        y + e.textSize,
                        e,
                        anchor,
                        angleDegrees
                    )
                } catch (e: NumberFormatException) {
                    // A non-numeric second part skips the second line; the first line is already
                    // drawn.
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
