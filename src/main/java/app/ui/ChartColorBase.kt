/*
 * A chart view base that needs at least three colors and starts the x axis at zero with twelve
 * labels. Its inner formatter turns axis positions into labels taken from a list.
 */
package app.ui

import android.content.Context
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

@Suppress("MissingPermission", "ViewConstructor")
abstract class ChartColorBase(context: Context, colors: IntArray, name: String) :
        SelectableBarChartView(context, colors, name) {
    inner class ListValueFormatter(val mValues: List<String>) : IAxisValueFormatter {
        /**
         * Positions count from 1. For example, 3.7 gives index 2 and anything in (0, 2) gives
         * index 0, while zero, negatives or values past the list size give an empty label.
         */
        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            return if (mValues.isNotEmpty() && value > 0.0f && value <= mValues.size)
                mValues[(if (value < 2.0f) 0 else value.toInt() - 1)]
            else
                ""
        }
    }

    init {
        if (this.colors.size < 3) {
            throw IllegalArgumentException("Minimum two colors required")
        }
        binding.chartView.xAxis.setLabelCount(12)
        binding.chartView.xAxis.axisMinimum = 0.0f
    }
}
