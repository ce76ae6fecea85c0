package app.chart

import androidx.databinding.BindingAdapter
import app.dashboard.model.ChartControllerData
import sg.com.brilalor.spservices.widget.home.ChartController

/**
 * Binding adapters of the usage chart's controls.
 */
object ChartBindings {

    /** Gives the chart controller (period label, arrows, grouping options) its data, when there is some. */
    @JvmStatic
    @BindingAdapter("chartData")
    fun setChartData(view: ChartController, data: ChartControllerData?) {
        data?.let { view.setControllerData(it) }
    }
}
