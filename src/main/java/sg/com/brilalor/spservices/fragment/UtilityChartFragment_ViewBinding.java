/*
 * Assigns the chart container and unit label under the given root to the fragment's fields,
 * throwing IllegalStateException on a missing id or wrong view type. Unbind nulls both fields, and
 * a second unbind throws.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brilalor.spservices.R;

public class UtilityChartFragment_ViewBinding implements Unbinder {
    public UtilityChartFragment target;

    /**
     * The lookups use the same two ids as the V2 chart binding, so either fragment can use a
     * layout that contains containerHomeChart and textChartUnit.
     */
    public UtilityChartFragment_ViewBinding(UtilityChartFragment utilityChartFragment, View view) {
        this.target = utilityChartFragment;
        utilityChartFragment.mContainerChart = Utils.findRequiredViewAsType(view, R.id.containerHomeChart, "field 'mContainerChart'", FrameLayout.class);
        utilityChartFragment.mTextChartUnit = Utils.findRequiredViewAsType(view, R.id.textChartUnit, "field 'mTextChartUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        UtilityChartFragment utilityChartFragment = this.target;
        if (utilityChartFragment != null) {
            this.target = null;
            utilityChartFragment.mContainerChart = null;
            utilityChartFragment.mTextChartUnit = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
