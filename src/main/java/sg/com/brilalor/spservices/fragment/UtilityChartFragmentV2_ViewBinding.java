/*
 * Assigns the chart container and the chart unit label under the given root to the fragment's
 * fields, and nulls both on unbind. Binding fails with IllegalStateException if either id is
 * missing or the view has the wrong type. Unbind throws if it is called twice.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brilalor.spservices.R;

public class UtilityChartFragmentV2_ViewBinding implements Unbinder {
    public UtilityChartFragmentV2 target;

    public UtilityChartFragmentV2_ViewBinding(UtilityChartFragmentV2 utilityChartFragmentV2, View view) {
        this.target = utilityChartFragmentV2;
        utilityChartFragmentV2.mContainerChart = Utils.findRequiredViewAsType(view, R.id.containerHomeChart, "field 'mContainerChart'", FrameLayout.class);
        utilityChartFragmentV2.mTextChartUnit = Utils.findRequiredViewAsType(view, R.id.textChartUnit, "field 'mTextChartUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        // target serves as the bound flag: once it is nulled, any later unbind throws instead of
        // clearing the fields again.
        UtilityChartFragmentV2 utilityChartFragmentV2 = this.target;
        if (utilityChartFragmentV2 != null) {
            this.target = null;
            utilityChartFragmentV2.mContainerChart = null;
            utilityChartFragmentV2.mTextChartUnit = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
