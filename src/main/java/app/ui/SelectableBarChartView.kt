package app.ui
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

    var binding: GenericChartBinding
    var selectedBar: Consumption? = null

    init {
        // Inflated with this view as parent and attached, so the chart layout becomes this view's
        // child before the setup below.
        binding = GenericChartBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )

        // Hidden until a subclass shows the container.
        binding.rootContainer.visibility = View.GONE
        binding.chartView.apply {
            setDrawBarShadow(false)
            legend.a = false
            setNoDataTextColor(ContextCompat.getColor(context, R.color.pepper))
            setDescription(dd.c_2().apply { g = "" })

            f(1200, 10)

            // SelectableAxisRenderer splits each label, and valueFormatPattern formats only its
            // numeric second part.
            setXAxisRenderer(
                SelectableAxisRenderer(
                    viewPortHandler,
                    xAxis,
                    B0,
                    valueFormatPattern
                )
            )

            setExtraTopOffset(50f)
            setExtraBottomOffset(4f)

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
                g = AxisValueFormatter()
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

    abstract fun onBarSelected(chartData: UsageChartData)

    inner class AxisValueFormatter : fd.b_2 {

        /**
         * If |value| <= 1: round to 2 s.f.
         * If 1 < |value| < 10: format with two decimals
         * Otherwise: drop the fraction and group thousands
         */
        override fun a(value: Float, axis: dd.a_2?): String {
            // Rounds to two significant digits without adding any, e.g. 0.123f gives "0.12" and
            // 0.5f gives "0.5".
            return if (value.absoluteValue <= 1f) {
                val decimal = BigDecimal(value.toDouble())
                decimal.round(MathContext(2)).toString()
            } else if (value.absoluteValue > 1f && value.absoluteValue < 10f) {
                "%.02f".format(value)
            } else {
                // Truncates toward zero and groups thousands with the default locale's separator,
                // e.g. 12345.6f gives "12,345" in English.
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
        chartValues: ArrayList<ed.c_2>,
        extraValue1: Float,
        extraValue2: Float
    ): Pair<Float, Float> {

        // Starting both bounds at 0 keeps zero in range. Empty chartValues with zero extras gives
        // 0..1.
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
        // Flat data is given a top of 1 so the axis has height, and the near-zero diff adds almost
        // no padding.
        if (diff <= 0.00001f) {
            maxYValue = 1f
        }

        // A negative minimum is padded by 40% of diff too, e.g. -10..20 gives -22 and 32.
        if (minYValue < 0f) {
            minYValue -= diff * 0.4f
        }

        // + top padding 40%
        maxYValue += diff * 0.4f
        // Keeps the positive side at least as tall as the negative one, e.g. -50..10 gives -74 and
        // 74.
        maxYValue = maxOf(maxYValue, minYValue.absoluteValue)

        maxYValue = ChartFormatter.roundChartValue(maxYValue)
        // Runs after rounding because it takes the rounded max.
        minYValue = ChartFormatter.applySign(minYValue, maxYValue)

        return Pair(minYValue, maxYValue)
    }

    /**
     * Custom axis formatter that converts values from x-axis to labels from the given list.
     */
    class ListAxisLabelFormatter(private val labels: List<String>?) : fd.b_2 {

        override fun a(value: Float, axis: dd.a_2): String {
            if (labels != null) {
                try {
                    // Over 12 labels, x is a zero-based index. Otherwise it is one-based, with x
                    // below 2 mapping to labels[0], e.g. 7 labels and x = 8 gives "".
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
    class SelectableAxisRenderer(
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
            // Expects "<date> <number>": "5-Mar" draws as "5 Mar", and the number goes one
            // e.textSize lower.
            val splitValues = formattedLabel.split(" ")
            val dateValue: String = splitValues[0].replace("-".toPattern().toRegex(), " ")

            ld.g_2.e(c, dateValue, x, y, e, anchor, angleDegrees)

            // Locale.ENGLISH fixes separators regardless of device locale.
            val formatter: DecimalFormat =
                NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
            formatter.applyPattern(valueFormatPattern)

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
                    // A non-numeric second part skips only the second line.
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
