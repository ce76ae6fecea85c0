/*
 * Connects a UtilityChart's chart layout, legend layout and CombinedChart fields to views under
 * the given source once, at construction. unbind later sets them to null so the views can be
 * released. It throws if called again after the target is cleared.
 */
package sg.com.brilalor.spservices.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;

import sg.com.brilalor.spservices.R;

public class UtilityChart_ViewBinding implements Unbinder {

    public UtilityChart target;

    public UtilityChart_ViewBinding(UtilityChart target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view has another class, and the quoted
        // string names the field in that error.
        target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layout_chart, "field 'layoutChart'", RelativeLayout.class);
        target.layoutLegend = Utils.findRequiredViewAsType(source, R.id.layout_legend, "field 'layoutLegend'", RelativeLayout.class);
        target.mChartUtility = Utils.findRequiredViewAsType(source, R.id.chart_utility, "field 'mChartUtility'", CombinedChart.class);
    }

    @Override
    public void unbind() {
        UtilityChart target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutChart = null;
        target.layoutLegend = null;
        target.mChartUtility = null;
    }
}
