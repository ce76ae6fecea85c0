package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.CombinedChart

/**
 * The combined bar and line chart of the usage screens (layout_generic_chart's chart_utility).
 * isFirstTouch is set again by a task the app posts after the chart is shown.
 */
open class CustomCombinedChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CombinedChart(context, attrs, defStyle) {

    @JvmField
    var isFirstTouch = true
}
