/*
 * Abstract chart widget that inflates a generic chart layout into itself, binds its chart and
 * container views, and configures a CombinedChart once in the constructor so that bars are drawn
 * before lines, scaling is off and at least six x positions stay visible. Subclasses supply data
 * through onUpdateChartData. The nested renderer and formatters turn x positions and y values into
 * label text, and getMinMaxFromChartValues computes y-axis bounds that always include zero and
 * both reference values.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.graphics.Canvas
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import app.client.mobile.core.ViewIds
import app.client.mobile.core.domain.model.home.Consumption
import app.client.mobile.core.domain.model.utilityservices.ChartDataWrapper
import app.client.mobile.core.util.chart.ChartScaleUtils
import app.logging.AppLogger

import b2.g.a.a.d.j
import b2.g.a.a.f.d
import b2.g.a.a.j.q
import b2.g.a.a.k.f_2
import b2.g.a.a.k.h
import b2.g.a.a.k.k

import butterknife.BindView
import butterknife.ButterKnife

import com.github.mikephil.charting.charts.CombinedChart

import java.math.BigDecimal
import java.math.MathContext
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

import kotlin.math.abs

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import sg.com.brilalor.spservices.R

abstract class UtilityChartV2(
    context: Context,
    val colors: IntArray,
    mValueFormatPattern: String
) : RelativeLayout(context) {

    private val logger: Logger = LoggerFactory.getLogger(UtilityChartV2::class.java)

    init {
        // Inflating with attachToRoot true returns this layout itself, so the following bind looks
        // up the annotated views among this widget's children.
        val rootView: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_generic_chart, this, true)

        // Must run before any access to the lateinit view properties below; touching them earlier
        // throws UninitializedPropertyAccessException. Those properties have no initializers, so
        // declaring them after this init block does not reset what the bind assigns.
        ButterKnife.bind(this, rootView)

        // The chart container starts hidden while the legend is made visible further down.
        layoutChart.setVisibility(View.GONE)
        mChartUtility.setDrawBarShadow(false)
        mChartUtility.legend.a_4 = false
        mChartUtility.setNoDataTextColor(ContextCompat.getColor(context, R.color.pepper))

        val description = b2.g.a.a.d.c()
        description.g = ""
        mChartUtility.setDescription(description)

        mChartUtility.a(1200, b2.g.a.a.a.c.EaseInOutQuart)
        val viewPortHandler = mChartUtility.viewPortHandler
        val xAxis = mChartUtility.getXAxis()
        val yAxis = mChartUtility.a(j.a.LEFT)
        // The custom renderer receives the value pattern used to format the numeric part of each x
        // label.
        mChartUtility.setXAxisRenderer(ChartXAxisRenderer(viewPortHandler, xAxis, yAxis, mValueFormatPattern))

        mChartUtility.setExtraTopOffset(50f)
        mChartUtility.setExtraBottomOffset(10f)

        val xLabels = mChartUtility.getXAxis()
        xLabels.b(10f)

        mChartUtility.setVisibleXRangeMinimum(6f)

        mChartUtility.setDrawOrder(arrayOf(CombinedChart.a.BAR, CombinedChart.a.LINE))
        mChartUtility.setScaleEnabled(false)

        // The !! throws if no view with this id exists in the inflated layout.
        with (findViewById<CombinedChart>(ViewIds.chart_utility)!!) {
            val xAxis = getXAxis()
            xAxis.O = b2.g.a.a.d.i.a.BOTTOM
            xAxis.t = false
            xAxis.v = true
            xAxis.e(1f)
            xAxis.k = b2.g.a.a.k.j.a(0.25f)
            xAxis.a(10f)
            xAxis.d_3 = b2.l.a.i.a(this@UtilityChartV2.context, "Geomanist-Regular")
            xAxis.B = 0.9f
            xAxis.C = 0.9f
        }

        with (mChartUtility.getAxisLeft()) {
            t = false
            b(-7f)
            Q = j.b.OUTSIDE_CHART
            u = false
            L = false
            N = b2.g.a.a.k.j.a(0.5f)
            M = ContextCompat.getColor(context, R.color.grey200)
            d_3 = b2.l.a.i.a(context, "Geomanist-Regular")
            t = true
            a(10f)
            b(3)
            s = true
            f = ContextCompat.getColor(context, R.color.pepper)
            // All left-axis tick text goes through the formatter defined at the end of this class.
            a(AxisLeftValueFormatter())
        }

        layoutLegend.visibility = View.VISIBLE
        with (mChartUtility.getAxisRight()) {
            t = false
            v = false
            u = false
            d_3 = b2.l.a.i.a(context, "Geomanist-Regular")
        }
    }

    abstract fun onUpdateChartData(model: ChartDataWrapper)

    @BindView(ViewIds.layout_chart)
    lateinit var layoutChart: RelativeLayout

    @BindView(ViewIds.chart_utility)
    lateinit var mChartUtility: CombinedChart

    @BindView(ViewIds.layout_legend)
    lateinit var layoutLegend: RelativeLayout

    var selectedBar: Consumption? = null

    /**
     * Draws each x label as up to two stacked lines: the first space-separated word, then its
     * number formatted with valueFormatPattern.
     */
    class ChartXAxisRenderer(viewPortHandler: k, xAxis: b2.g.a.a.d.i, yAxis: h, val valueFormatPattern: String) : q(viewPortHandler, xAxis, yAxis) {

        override fun a(canvas: Canvas, formattedLabel: String, xPos: Float, yPos: Float, anchor: f_2, angleDegrees: Float) {
            // split always yields at least one element, so labels[0] exists even for a label with
            // no spaces.
            val labels: List<String> = formattedLabel.split(" ").toList()

            // For a label such as "Jan 123.456" this draws "-Jan " at yPos.
            b2.g.a.a.k.j.a(canvas, "-${labels[0]} ", xPos, yPos, e_3, anchor, angleDegrees)

            // use pattern to get the string in correct format
            val formatter = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
            formatter.applyPattern(valueFormatPattern)

            // Only the second token is drawn, one text height of e_3 lower. With pattern "0.0",
            // "123.456" becomes "123.5". Any tokens after it are ignored, and a non-numeric token
            // is logged and left undrawn.
            if (labels.size > 1) {
                try {
                    val value = formatter.format(labels[1].toFloat())
                    b2.g.a.a.k.j.a(canvas, value, xPos, yPos + e_3.textSize, e_3, anchor, angleDegrees)
                } catch (e: NumberFormatException) {
                    AppLogger.error("ChartXAxisRenderer", "Could not draw X-axis value.", e)
                }
            }
        }
    }

    /**
     * Maps an x position to label text. Null labels, or positions outside the list, give an empty
     * string.
     */
    class ChartXAxisFormatter(val labels: List<String>?) : d {
        override fun a(value: Float, axis: b2.g.a.a.d.a): String {
            if (labels != null) {
                try {
                    // With more than 12 labels the position is truncated to a zero-based index. A
                    // negative position indexes out of range, and that exception is caught below.
                    if (labels.size > 12) {
                        var labelIndex = value.toInt()
                        if (labelIndex < labels.size) {
                            return labels[labelIndex]
                        }
                    } else {
                        // With 12 or fewer labels positions are one-based and anything below 2
                        // maps to the first label. With 5 labels, 3.0 gives labels[2], while 5.5
                        // fails the check below and gives "".
                        var labelIndex = (if (value < 2) 0 else value.toInt() - 1)
                        if (value <= labels.size)
                            return labels[labelIndex]
                    }
                } catch (e: Exception) {
                    AppLogger.error("ChartXAxisFormatter", "Could not for format X-axis value.", e)
                }

                return ""
            }

            return ""
        }
    }

    /**
     * Return min max value for value axis
     * @param chartValues chart entries
     * @param efficient reference value that the range must include
     * @param neighbourAvg reference value that the range must include
     * @return pair of axis minimum and maximum
     */
    fun getMinMaxFromChartValues(
        chartValues: ArrayList<b2.g.a.a.e.c>,
        efficient: Float,
        neighbourAvg: Float
    ): Pair<Float, Float> {
        // Both bounds start at 0, so the range always contains zero even when every entry is
        // positive.
        var maxYAxisValue = 0f
        var minYAxisValue = 0f
        var index = 0
        val length = chartValues.size

        while (index < length) {
            maxYAxisValue = Math.max(chartValues[index].a_4, maxYAxisValue)
            minYAxisValue = Math.min(chartValues[index].a_4, minYAxisValue)
            ++index
        }

        maxYAxisValue = Math.max(neighbourAvg, maxYAxisValue)
        minYAxisValue = Math.min(neighbourAvg, minYAxisValue)
        maxYAxisValue = Math.max(efficient, maxYAxisValue)
        minYAxisValue = Math.min(efficient, minYAxisValue)

        // Avoid zero division on max or min chart values
        val diff = maxYAxisValue - minYAxisValue

        // When all values coincide, diff stays near zero, so the maximum is forced to 1 and the
        // padding below adds almost nothing.
        if (diff.compareTo(1e-5) <= 0) {
            maxYAxisValue = 1.0f
        }

        // A negative minimum is pushed down by 20% of the range.
        if (minYAxisValue < 0) {
            minYAxisValue -= diff * 0.2f
        }

        // Example: values -10 and 40 give diff 50, min -20 and max max(50, 20) = 50 before
        // rounding.
        maxYAxisValue = Math.max(maxYAxisValue + diff * 0.2f, Math.abs(minYAxisValue))
        maxYAxisValue = ChartScaleUtils.roundAxisMax(maxYAxisValue)
        // A negative minimum makes the axis symmetric around zero, using the rounded maximum.
        if (minYAxisValue.compareTo(0.0f) < 0) {
            minYAxisValue = -maxYAxisValue
        }

        return Pair(minYAxisValue, maxYAxisValue)
    }

    inner class AxisLeftValueFormatter : d {
        override fun a(value: Float, axis: b2.g.a.a.d.a?): String {
            when {
                abs(value) <= 1.0f -> {
                    // remove error decimal
                    val number2Decimal = BigDecimal(value.toDouble()).round(MathContext(2))
                    return number2Decimal.toString()
                }
                abs(value) > 1.0f && abs(value) < 10.0f -> {
                    // Uses the default locale, so the decimal separator can differ by device. For
                    // example, 2.5 becomes "2.50".
                    return String.format("%.02f", value)
                }
                else -> return value.toInt().toString()
            }
        }
    }
}
