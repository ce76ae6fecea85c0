/*
 * Draws the popup shown on a selected chart point: it fills in a title, value and unit, and tints
 * its frame and tip images with one colour resource. refreshContent reads the selected entry,
 * builds the title from a date, hour or month according to the grouping or entry type, formats the
 * value, and sets the chart's accessibility description. It stores the entry and highlight so
 * getOffsetForDrawingAtPoint can switch the layout between start and end alignment and then
 * re-apply them. getOffset lifts the marker by the chart's height.
 */
package sg.com.brilalor.spservices.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import app.extensions.formatDateTo
import app.utils.datetime.toUTCDate

import b2.g.a.a.e.c

import butterknife.BindView
import butterknife.ButterKnife

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.util.Calendar
import java.util.TimeZone

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.SmartMeterChartHistoryDataResponseModel

@SuppressLint("ViewConstructor")
class ChartMarker(context: Context, private val unit: String, private val utilityMeterGrouping: ChartCategory.UtilityMeterGrouping, private val colorRes: Int) : MarkerView(context, R.layout.layout_chart_marker) {

    @BindView
    @JvmField
    var mViewConsumption: LinearLayout? = null

    @BindView
    @JvmField
    var mMarkerFrameEnd: ImageView? = null

    @BindView
    @JvmField
    var mMarkerTipEnd: ImageView? = null

    @BindView
    lateinit var textMarkerUnit: TextView

    @BindView
    lateinit var textMarkerTitle: TextView

    @BindView
    lateinit var textMarkerValue: TextView

    private var cachedOffset: MPPointF? = null
    private var entry: Entry? = null
    private var highlight: Highlight? = null
    /**
     * Marker title patterns, giving for example "05 Mar (Tue)" for daily charts and "3:07 PM" for
     * hourly ones.
     */
    val DATE_FORMAT_MARKER_DATE = "dd MMM (EEE)"
    val DATE_FORMAT_MARKER_HOUR = "h':'mm a"
    /**
     * One calendar is reused for every refresh, and each call overwrites its time.
     */
    private val calendar = Calendar.getInstance().apply{ timeZone = TimeZone.getTimeZone("Asia/Singapore")}


    init {
        // Binds the annotated views from the inflated layout; refreshContent relies on them, and
        // the lateinit fields throw if binding left them unset.
        ButterKnife.bind(this, rootView)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        textMarkerTitle.invalidate()

        // chart colours
        val chartColor = resources.getColor(colorRes)
        listOf<Drawable>(mMarkerFrameEnd!!.drawable, mMarkerTipEnd!!.drawable)
                .forEach {
                    if (it != null) {
                        // Wrapping and mutating gives a drawable whose tint does not spread to
                        // other uses of the same image resource.
                        val wrappedDrawable = DrawableCompat.wrap(it).mutate()
                        wrappedDrawable.setTint(chartColor)
                    }
                }
        textMarkerValue.setTextColor(resources.getColor(colorRes) )
        textMarkerUnit.setTextColor(resources.getColor(colorRes))

        // Kept so getOffsetForDrawingAtPoint can re-apply the same entry after it changes
        // alignment.
        entry = e
        this.highlight = highlight
        val entryData = e.b
        when {
            entryData is SmartMeterChartHistoryDataResponseModel -> {
                // Takes the first and third components of the response model, the date-time string
                // and the consumption.
                val (dateTimeString, _, consumed) = entryData

                // parse chart entry's date/time from api
                calendar.time = dateTimeString.toUTCDate()
                // marker title depends on the grouping of the chart
                val markerDate = when (utilityMeterGrouping) {
                    ChartCategory.UtilityMeterGrouping.DAILY -> calendar.time.formatDateTo(DATE_FORMAT_MARKER_DATE) ?: ""
                    ChartCategory.UtilityMeterGrouping.HOURLY -> calendar.time.formatDateTo(DATE_FORMAT_MARKER_HOUR) ?: ""
                    ChartCategory.UtilityMeterGrouping.YEAR -> {
                        // A value of 1 maps to index 0, the first month name of the default
                        // locale, and 12 maps to the last.
                        DateFormatSymbols().months[e.b().toInt() - 1]
                    }
                    else -> ""
                }

                // update data on marker
                textMarkerUnit.text = unit
                textMarkerTitle.text = markerDate
                // Null consumption shows a blank value; otherwise, for example, 12.5 shows "12.5".
                consumed?.let {
                    textMarkerValue.text = it.toFloat().toString()
                } ?: run {
                    textMarkerValue.text = ""
                }
                // Lets MarkerView re-measure and lay out the view with the new text.
                super.refreshContent(e, highlight)
            }
            e is c -> {
                // update data on marker
                textMarkerUnit.text = unit
                textMarkerTitle.text = DateFormatSymbols().months[e.b().toInt() - 1]
                // A Pair payload supplies its first value when that value is non-null; otherwise
                // e.a() is used.
                var value = when (val payload = e.b) {
                    is Pair<*, *> -> (payload.first as Float?) ?: e.a()
                    else -> e.a()
                }

                // Exactly these two values are displayed as zero.
                if (value.compareTo(0.00001f) == 0 || value.compareTo(0.00002f) == 0) {
                    value = 0.0f;
                }

                // Groups thousands and shows one or two decimals, so 1234 shows "1,234.0" and
                // 0.567 shows "0.57".
                textMarkerValue.text = DecimalFormat("###,###,##0.0#").format(value)
                super.refreshContent(e, highlight)
            }
        }

        // Lets TalkBack read out the shown value, unit and title.
        chartView.contentDescription = context.getString(R.string.chart_selected_value_talkback, textMarkerValue.text, textMarkerUnit.text, textMarkerTitle.text)
    }

    // places the marker above the chart by the chart's height; computed once and cached
    override fun getOffset(): MPPointF{
        if (cachedOffset == null) cachedOffset = MPPointF(0f, -chartView.height.toFloat())
        return cachedOffset!!
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offset = super.getOffsetForDrawingAtPoint(posX, posY)
        val layoutParams = mMarkerFrameEnd!!.layoutParams as RelativeLayout.LayoutParams
        // When b is negative, the title, consumption row and frame align to the end, and b becomes
        // minus the marker width plus half the frame width, so a width of 200 and a frame of 20
        // give -190; otherwise they align to the start and b is -10.
        if (offset.b < 0) {
            offset.b = -width.toFloat() + (mMarkerFrameEnd!!.width / 2f)
            textMarkerTitle.textAlignment = TextView.TEXT_ALIGNMENT_VIEW_END
            mViewConsumption!!.gravity = Gravity.END
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        } else {
            offset.b = -mMarkerFrameEnd!!.width / 2f
            mViewConsumption!!.gravity = Gravity.START
            textMarkerTitle.textAlignment = TextView.TEXT_ALIGNMENT_VIEW_START
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        }
        // re-applies the last entry to the marker after the layout change
        super.refreshContent(entry, highlight)
        return offset
    }

}
