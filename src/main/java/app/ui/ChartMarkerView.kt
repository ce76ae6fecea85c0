/*
 * Shows a tooltip for a tapped chart entry: a title, the consumption value and unit, and optional
 * "efficient" and "neighbour average" rows. The chart library calls refreshContent with each
 * highlighted entry. That method tints the indicator, fills the unit labels and then picks how to
 * fill the title and values from the runtime type of the entry's data. The entry and highlight are
 * kept in fields so that getOffsetForDrawingAtPoint can re-lay out the view after moving the
 * anchor pointer near the chart edges. The constructor's grouping decides the title format for the
 * date-based response models.
 */
package app.ui
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import androidx.core.content.ContextCompat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.databinding.MultiLayoutBinding
import app.util.DateTextUtils
import app.util.ViewUtils.setVisible
import app.collections3.DateFormatUtils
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

/**
 * The unit is written into all three unit labels, the grouping selects the title format in
 * updateLabel, and colorResId tints the consumption indicator.
 */
@SuppressLint("ViewConstructor")
class ChartMarkerView constructor(
    context: Context,
    private val unit: String,
    private val utilityMeterGrouping: ChartCategory.UtilityMeterGrouping,
    private val colorResId: Int
) : MarkerView(context, R.layout.layout_chart_marker) {

    val DATE_FORMAT_MARKER_HOUR = "h':'mm a"
    val DATE_FORMAT_MARKER_DATE = "d MMM (EEE)"

    private val binding: MultiLayoutBinding

    init {
        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T = androidx.viewbinding.ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // The arguments are positional, so their order has to match the binding's constructor
        // parameters; the binding's root is this marker view itself.
        binding = MultiLayoutBinding(
            this,
            findRequiredView<Barrier>(R.id.barrier),
            findRequiredView<ConstraintLayout>(R.id.ctlMarker),
            findRequiredView<Group>(R.id.groupEfficient),
            findRequiredView<Group>(R.id.groupNeighbourAvg),
            findRequiredView<ImageView>(R.id.indicatorConsumption),
            findRequiredView<ImageView>(R.id.indicatorEfficient),
            findRequiredView<ImageView>(R.id.indicatorNeighbourAvg),
            findRequiredView<SpTextView>(R.id.textMarkerTitle),
            findRequiredView<SpTextView>(R.id.unitConsumption),
            findRequiredView<SpTextView>(R.id.unitEfficient),
            findRequiredView<SpTextView>(R.id.unitNeighbourAvg),
            findRequiredView<SpTextView>(R.id.valueConsumption),
            findRequiredView<SpTextView>(R.id.valueEfficient),
            findRequiredView<SpTextView>(R.id.valueNeighbourAvg),
            findRequiredView<ImageView>(R.id.viewAnchor)
        )
    }

    /**
     * One Calendar is reused across calls; updateLabel sets its time and then formats it back.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * These are saved by refreshContent so getOffsetForDrawingAtPoint can re-run the base layout
     * step with the same entry.
     */
    private var currentEntry: Entry? = null
    private var currentHighlight: Highlight? = null

    /**
     * Used for the two time-series models; when parsing yields null, the current time is shown
     * instead of leaving the title blank.
     */
    private fun updateLabel(entry: Entry, dateStr: String?, value: Float?) {
        val date = DateTextUtils.parseIso8601(dateStr) ?: Date()

        calendar.time = date

        // DAILY gives text like "5 Mar (Tue)" and HOURLY like "3:05 PM". YEAR takes a 1-based
        // month from entry.x, so x = 3.0 gives index 2, "March" in the default locale. Any other
        // grouping leaves the title empty.
        val formattedTxt = when {
            ChartCategory.UtilityMeterGrouping.DAILY == utilityMeterGrouping -> (
                    DateFormatUtils.format(calendar.time, DATE_FORMAT_MARKER_DATE)
                ).orEmpty()
            ChartCategory.UtilityMeterGrouping.HOURLY == utilityMeterGrouping -> (

                    DateFormatUtils.format(calendar.time, DATE_FORMAT_MARKER_HOUR)
                ).orEmpty()
            ChartCategory.UtilityMeterGrouping.YEAR == utilityMeterGrouping -> (
                    DateFormatSymbols().months[entry.x.toInt().minus(1).takeUnless { it < 0 || it >= 12 } ?: 0]
                )
            else -> ""
        }

        binding.textMarkerTitle.text = formattedTxt

        // These models carry no comparison figures, so both comparison rows are hidden.
        setComparisonValues(null, null)

        // A null value clears the consumption text instead of keeping the previous entry's number.
        value?.let {
            binding.valueConsumption.text = DateTextUtils.formatDecimal(it.toDouble())
        } ?: binding.valueConsumption.setText("")
    }

    /**
     * Both rows are shown only when both figures are non-null. Otherwise both are hidden and their
     * old texts are left in place.
     */
    fun setComparisonValues(efficient: Double?, average: Double?) {
        val isValuesAvailable = efficient != null && average != null

        binding.groupEfficient.setVisible(isValuesAvailable)
        binding.groupNeighbourAvg.setVisible(isValuesAvailable)

        if (isValuesAvailable) {
            binding.valueNeighbourAvg.text = DateTextUtils.formatDecimal(average ?: 0.0)
            binding.valueEfficient.text = DateTextUtils.formatDecimal(efficient ?: 0.0)
        }
    }

    /**
     * The base refreshContent near the end measures and lays out the view, so every text change
     * has to come before it for the marker size to fit the new content.
     */
    override fun refreshContent(entry: Entry, highlight: Highlight?) {

        binding.textMarkerTitle.invalidate()

        val markerColor: Int = ContextCompat.getColor(context, colorResId)


        binding.indicatorConsumption.setColorFilter(markerColor, PorterDuff.Mode.SRC_IN)
        currentEntry = entry
        currentHighlight = highlight

        binding.unitConsumption.text = unit
        binding.unitNeighbourAvg.text = unit
        binding.unitEfficient.text = unit

        fun setTextMarkerTitle(entry: Entry) {
            // This ignores the grouping and always reads entry.x as a 1-based month number, with
            // the same fallback to January.
            binding.textMarkerTitle.text = DateFormatSymbols().months[entry.x.toInt().minus(1).takeUnless { it < 0 || it >= 12 } ?: 0]
        }

        fun setConsumptionValue(value: Double) {
            val correctedValue: Double = when (value) {
                // These two exact values are displayed as 0.0; every other value passes through
                // unchanged.
                0.000009999999747378752, 0.000019999999494757503 -> 0.0
                else -> value
            }

            binding.valueConsumption.text = DateTextUtils.formatDecimal(correctedValue)
        }

        // Smart-meter data uses its date and cooling-meter data its time. Consumption shows
        // current plus previous, e.g. 12.5 + 3.0 = 15.5. A null UtilityConsumptionModel
        // consumption shows 0. Any other data falls back to the entry's y value with no comparison
        // rows.
        when (val data = entry.data) {
            is SmartMeterChartHistoryDataResponseModel -> {
                updateLabel(entry, data.date, data.consumption)

            }
            is CoolingMeterChartHistoryDataResponseModel -> {
                updateLabel(entry, data.time, data.consumption)
            }
            is Consumption -> {
                setTextMarkerTitle(entry)
                setComparisonValues(efficient = data.efficient, average = data.average)
                setConsumptionValue(data.current + data.previous)
            }
            is UtilityConsumptionModel -> {
                setTextMarkerTitle(entry)
                setComparisonValues(efficient = data.efficient, average = data.average)
                setConsumptionValue(data.consumption ?: 0.0)
            }
            else -> {
                setTextMarkerTitle(entry)
                setComparisonValues(null, null)
                setConsumptionValue(entry.y.toDouble())
            }
        }

        super.refreshContent(entry, highlight)

        // Built after the texts are final, so the chart's accessibility description matches the
        // visible value, unit and title.
        chartView.contentDescription = context.getString(
            R.string.chart_marker_description_text,
            binding.valueConsumption.text,
            binding.unitConsumption.text,
            binding.textMarkerTitle.text
        )
    }

    /**
     * Centres the marker horizontally over the point and raises it 8 px above; a 200 × 100 marker
     * gives (-100, -108).
     */
    override fun getOffset(): MPPointF = MPPointF((-(width.toFloat() / 2)), ((-height).toFloat()) - 8)

    /**
     * Near a chart edge the base class shifts the marker to keep it inside the chart, so the
     * anchor is moved the other way to stay over the point. With a chart 1000 wide and a marker
     * 200 wide, posX 40 gives translationX 40 − 100 = −60, and posX 960 gives 100 − 40 = 60.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        when {
            posX < (chartView.width / 2) && posX < binding.rootConstraint.width / 2 -> binding.viewAnchor.translationX =
                posX - (binding.rootConstraint.width / 2)
            posX > (chartView.width / 2) && chartView.width - posX < binding.rootConstraint.width / 2 -> binding.viewAnchor.translationX =
                binding.rootConstraint.width / 2 - (chartView.width - posX)
            else -> binding.viewAnchor.translationX = 0f
        }

        // The base refreshContent only measures and lays out again, so the new anchor translation
        // takes effect before drawing without re-binding the data.
        super.refreshContent(this.currentEntry, this.currentHighlight)

        return super.getOffsetForDrawingAtPoint(posX, posY)
    }
}
