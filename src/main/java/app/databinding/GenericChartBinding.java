/*
 * View binding for a chart layout whose root RelativeLayout contains a combined chart. The static
 * inflate method builds the view tree, looks up the chart by id and fails at once if the chart is
 * missing; getRoot returns the root layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.CustomCombinedChart;

public final class GenericChartBinding implements androidx.viewbinding.ViewBinding {
    public final CustomCombinedChart chartView;

    public final RelativeLayout rootView;

    /**
     * Refers to the same RelativeLayout object as rootView.
     */
    public final RelativeLayout chartLayout;

    public GenericChartBinding(RelativeLayout rootView, CustomCombinedChart chartView, RelativeLayout chartLayout) {
        this.rootView = rootView;
        this.chartView = chartView;
        this.chartLayout = chartLayout;
    }

    /**
     * Inflates without attaching and adds the view afterwards only when asked, so the parent's
     * layout params are used during inflation either way. A null parent with attachToParent true
     * throws NullPointerException at addView.
     */
    public static GenericChartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_generic_chart, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        CustomCombinedChart customCombinedChart = (CustomCombinedChart) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.chart_utility);
        // Fails fast with a NullPointerException naming the resource of the missing id, instead of
        // returning a binding with a null chart.
        if (customCombinedChart == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.chart_utility);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast assumes the layout root is a RelativeLayout; any other root type throws
        // ClassCastException.
        RelativeLayout relativeLayout = (RelativeLayout) inflate;
        return new GenericChartBinding(relativeLayout, customCombinedChart, relativeLayout);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
