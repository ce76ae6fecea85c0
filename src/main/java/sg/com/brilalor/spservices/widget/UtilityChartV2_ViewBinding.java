/*
 * Binds a UtilityChartV2's chart container, legend container and combined chart to views found
 * under a source view. Each lookup is required, so a missing or mistyped view fails during
 * construction. unbind nulls those fields and the stored target.
 */
package sg.com.brilalor.spservices.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;

import sg.com.brilalor.spservices.R;

public class UtilityChartV2_ViewBinding implements Unbinder {

    public UtilityChartV2 target;

    public UtilityChartV2_ViewBinding(UtilityChartV2 target, View source) {
        this.target = target;
        target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layout_chart, "field 'layoutChart'", RelativeLayout.class);
        target.layoutLegend = Utils.findRequiredViewAsType(source, R.id.layout_legend, "field 'layoutLegend'", RelativeLayout.class);
        target.mChartUtility = Utils.findRequiredViewAsType(source, R.id.chart_utility, "field 'mChartUtility'", CombinedChart.class);
    }

    @Override
    public void unbind() {
        UtilityChartV2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes any later unbind call hit the exception
        // above.
        this.target = null;

        target.layoutChart = null;
        target.layoutLegend = null;
        target.mChartUtility = null;

    }
}
