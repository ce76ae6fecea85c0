/*
 * Shows a marker bubble over the highlighted chart entry. It binds the child views of its layout
 * by hand, then refreshContent fills the title, consumption value, units and the optional
 * efficiency and neighbour-average rows, choosing how from the type of the entry's data. getOffset
 * places the bubble centred above the point. getOffsetForDrawingAtPoint shifts the anchor view
 * when the point is near a chart edge, and draw stores the final drawing position in drawingPosX
 * and drawingPosY. Text set in refreshContent is laid out when the superclass refreshContent runs
 * at its end.
 */
package app.ui
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import androidx.viewbinding.ViewBindings
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.collections3.DateFormatUtils
import app.databinding.ChartMarkerViewBinding
import app.util.CalendarFactory
import app.util.DateTextUtils
import app.util.ViewUtils
import androidx.core.content.ContextCompat
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumptionModel
import app.dashboard.model.Consumption
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.CoolingMeterChartHistoryDataResponseModel
import sg.com.brilalor.spservices.model.charts.SmartMeterChartHistoryDataResponseModel
import sg.com.brilalor.spservices.widget.SpTextView

@SuppressLint("ViewConstructor")
class UtilityChartMarker(context: Context,
                         private val unit: String,
                         private val utilityMeterGrouping: ChartCategory.UtilityMeterGrouping,
                         private val color: Int) : MarkerView(context, R.layout.layout_dismissive_chart_marker) {

    /**
     * Built once in init; if any child view is missing, construction fails.
     */
    private val binding: ChartMarkerViewBinding

    init {
        // Look up the child views; the first missing one is reported by its resource name
        var viewId = R.id.barrier
        // viewId is updated before each lookup, so if the block returns null, the exception names
        // the view that was missing.
        binding = run bind@{
            val barrier = ViewBindings.findChildViewById<android.view.View>(this, viewId) as Barrier? ?: return@bind null
            viewId = R.id.closeButton
            val closeButton = ViewBindings.findChildViewById<android.view.View>(this, viewId) as ImageView? ?: return@bind null
            viewId = R.id.ctlMarker
            val ctlMarker = ViewBindings.findChildViewById<android.view.View>(this, viewId) as ConstraintLayout? ?: return@bind null
            viewId = R.id.groupEfficient
            val groupEfficient = ViewBindings.findChildViewById<android.view.View>(this, viewId) as Group? ?: return@bind null
            viewId = R.id.groupNeighbourAvg
            val groupNeighbourAvg = ViewBindings.findChildViewById<android.view.View>(this, viewId) as Group? ?: return@bind null
            viewId = R.id.indicatorConsumption
            val indicatorConsumption = ViewBindings.findChildViewById<android.view.View>(this, viewId) as ImageView? ?: return@bind null
            viewId = R.id.indicatorEfficient
            val indicatorEfficient = ViewBindings.findChildViewById<android.view.View>(this, viewId) as ImageView? ?: return@bind null
            viewId = R.id.indicatorNeighbourAvg
            val indicatorNeighbourAvg = ViewBindings.findChildViewById<android.view.View>(this, viewId) as ImageView? ?: return@bind null
            viewId = R.id.textMarkerTitle
            val textMarkerTitle = ViewBindings.findChildViewById<android.view.View>(this, viewId) as SpTextView? ?: return@bind null
            viewId = R.id.unitConsumption
            val unitConsumption = ViewBindings.findChildViewById<android.view.View>(this, viewId) as SpTextView? ?: return@bind null
            viewId = R.id.unitEfficient
            val unitEfficient = ViewBindings.findChildViewById<android.view.View>(this, viewId) as SpTextView? ?: return@bind null
            viewId = R.id.unitNeighbourAvg
            val unitNeighbourAvg = ViewBindings.findChildViewById<android.view.View>(this, viewId) as SpTextView? ?: return@bind null
            viewId = R.id.valueConsumption
            val valueConsumption = ViewBindings.findChildViewById<android.view.View>(this, viewId) as SpTextView? ?: return@bind null
            viewId = R.id.valueEfficient
            val valueEfficient = ViewBindings.findChildViewById<android.view.View>(this, viewId) as SpTextView? ?: return@bind null
            viewId = R.id.valueNeighbourAvg
            val valueNeighbourAvg = ViewBindings.findChildViewById<android.view.View>(this, viewId) as SpTextView? ?: return@bind null
            viewId = R.id.viewAnchor
            val viewAnchor = ViewBindings.findChildViewById<android.view.View>(this, viewId) as ImageView? ?: return@bind null
            ChartMarkerViewBinding(this, barrier, closeButton, this, ctlMarker, groupEfficient,
                    groupNeighbourAvg, indicatorConsumption, indicatorEfficient, indicatorNeighbourAvg,
                    textMarkerTitle, unitConsumption, unitEfficient, unitNeighbourAvg, valueConsumption,
                    valueEfficient, valueNeighbourAvg, viewAnchor)
        } ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))
    }

    /**
     * One calendar is shared by every updateDateAndValue call, which overwrites its time on each
     * call.
     */
    private val calendar: Calendar = CalendarFactory.createCalendar("getInstance()")

    var drawingPosX = 0f
    var drawingPosY = 0f

    /**
     * Used for Consumption, UtilityConsumptionModel and the fallback case; updateDateAndValue
     * formats its value directly, without this zero mapping.
     */
    private fun setConsumptionValue(value: Double) {
        // 1e-5f and 2e-5f (widened to double) are shown as zero
        val displayValue = if (value == 9.999999747378752e-06 || value == 1.9999999494757503e-05) 0.0 else value
        binding.valueConsumption.text = DateTextUtils.formatDecimal(displayValue)
    }

    private fun setTextMarkerTitle(entry: Entry) {
        // Entry x is a 1-based month, e.g. x = 3 gives March; any x outside 1..12 gives January.
        // Full month names use the default locale.
        var index: Int = entry.x.toInt() - 1
        if (index < 0 || index >= 12) {
            index = 0
        }
        binding.textMarkerTitle.text = DateFormatSymbols().months[index]
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        super.draw(canvas, posX, posY)
        getOffsetForDrawingAtPoint(posX, posY).let {
            // Stores where the marker was actually drawn, after the edge-adjusted offset, for code
            // that reads these public fields.
            drawingPosX = posX + it.x
            drawingPosY = posY + it.y
        }
    }

    override fun refreshContent(entry: Entry, highlight: Highlight) {
        binding.textMarkerTitle.invalidate()
        // color is a color resource ID; it is resolved here and used to tint the consumption
        // indicator with SRC_IN.
        val colorValue = ContextCompat.getColor(context, color)
        (binding.indicatorConsumption as ImageView).setColorFilter(colorValue, PorterDuff.Mode.SRC_IN)

        binding.unitConsumption.text = unit
        binding.unitNeighbourAvg.text = unit
        binding.unitEfficient.text = unit

        // Title and values depend on the type of the entry's data payload. Unrecognised types show
        // the entry's y as the value and hide the efficiency rows.
        entry.data.let {
            when (it) {
                is SmartMeterChartHistoryDataResponseModel -> {
                    // Takes the first and third components of the data object as the date string
                    // and the value.
                    val(consumptionDateString, _, consumptionValue) = it
                    updateDateAndValue(entry, consumptionDateString, consumptionValue)
                }
                is CoolingMeterChartHistoryDataResponseModel -> {
                    val(consumptionDate, consumptionValue) = it
                    updateDateAndValue(entry, consumptionDate, consumptionValue)
                }
                is Consumption -> {
                    setTextMarkerTitle(entry)
                    updateEfficiencyAndAverage(it.efficient, it.average)
                    // Shows the sum of the current and previous amounts.
                    setConsumptionValue(it.current + it.previous)
                }
                is UtilityConsumptionModel -> {
                    setTextMarkerTitle(entry)
                    updateEfficiencyAndAverage(it.efficient, it.average)
                    // A missing consumption is shown as 0.
                    setConsumptionValue(it.consumption ?: 0.0)
                }
                else -> {
                    setTextMarkerTitle(entry)
                    updateEfficiencyAndAverage(null, null)
                    setConsumptionValue(entry.y.toDouble())
                }
            }
        }
        // Must run after the text is set, since MarkerView's refreshContent measures and lays out
        // the view with its new content.
        super.refreshContent(entry, highlight)
        // Accessibility description: value, unit and title
        chartView.contentDescription = context.getString(2131891269,
                binding.valueConsumption.text,
                binding.unitConsumption.text,
                binding.textMarkerTitle.text)
    }

    override fun getOffset(): MPPointF {
        // Centres the bubble on the point and raises it above by its height plus 8 px, e.g.
        // 200×100 gives (−100, −108).
        return MPPointF(-(width.toFloat() / 2), -height.toFloat() - 8)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Chart width 1000, box width 300: posX 100 shifts the anchor by 100 − 150 = −50, and posX
        // 950 shifts it by 150 − 50 = 100. The superclass then keeps the bubble inside the chart,
        // and the anchor moves toward the real point. Widths are halved with integer division.
        if (posX < chartView.width / 2 && posX < binding.ctlMarker.width / 2) {
            // Anchor point is on the far left, translate anchor to the left
            binding.viewAnchor.translationX = posX - binding.ctlMarker.width / 2
        } else if (posX > chartView.width / 2 && chartView.width - posX < binding.ctlMarker.width / 2) {
            // Anchor point is on the far right, translate anchor to the right
            binding.viewAnchor.translationX = binding.ctlMarker.width / 2 - (chartView.width - posX)
        } else {
            // Away from both edges the anchor is centred again, undoing any earlier shift.
            binding.viewAnchor.translationX = 0f
        }
        return super.getOffsetForDrawingAtPoint(posX, posY)
    }

    fun updateDateAndValue(entry: Entry, consumptionDate: String?, consumptionValue: Float?) {
        // A null or unparsable date falls back to the current time.
        val date: Date? = DateTextUtils.parseIso8601(consumptionDate)
        calendar.time = date ?: Date()
        // DAILY gives e.g. "5 Mar (Tue)", HOURLY gives e.g. "2:00 PM", and YEAR uses the entry's x
        // as a 1-based month like setTextMarkerTitle. Other groupings leave the title empty.
        val title = when (utilityMeterGrouping) {
            ChartCategory.UtilityMeterGrouping.DAILY -> {
                DateFormatUtils.format(calendar.time, "d MMM (EEE)") ?: ""
            }
            ChartCategory.UtilityMeterGrouping.HOURLY -> {
                DateFormatUtils.format(calendar.time, "h':'mm a") ?: ""
            }
            ChartCategory.UtilityMeterGrouping.YEAR -> {
                var monthIndex: Int = entry.x.toInt() - 1
                if (monthIndex < 0 || monthIndex >= 12) {
                    monthIndex = 0
                }
                DateFormatSymbols().months[monthIndex]
            }
            else -> {
                ""
            }
        }
        binding.textMarkerTitle.text = title

        // Meter history entries have no efficiency data, so those rows are hidden.
        updateEfficiencyAndAverage(null, null)

        if (null != consumptionValue) {
            binding.valueConsumption.text = DateTextUtils.formatDecimal(consumptionValue.toDouble())

        } else {
            // A missing value clears the text rather than showing 0.
            binding.valueConsumption.text = ""
        }
    }

    fun updateEfficiencyAndAverage(efficient: Double?, average: Double?) {
        // The rows are shown only when both values are present; otherwise both groups are hidden
        // and their old text is left as it is.
        var isVisible = true
        if (null != efficient && null != average) {
            isVisible = true
        } else {
            isVisible = false
        }

        ViewUtils.setVisible(binding.groupEfficient, isVisible)
        ViewUtils.setVisible(binding.groupNeighbourAvg, isVisible)

        if (isVisible) {
            binding.valueNeighbourAvg.text = DateTextUtils.formatDecimal(average ?: 0.0)
            binding.valueEfficient.text = DateTextUtils.formatDecimal(efficient ?: 0.0)
        }
    }
}
