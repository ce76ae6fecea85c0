/*
 * Answers the data binding framework's lookups for one layout only. Given fragment_egiro_landing
 * and a root whose tag matches, it creates FragmentEgiroLandingBinding; for every other layout id
 * or tag it returns null or 0, meaning no match.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

import sg.com.brilalor.spservices.R;

/**
 * Data binding mapper of the eGIRO landing's layout (fragment_egiro_landing, tag
 * "layout/fragment_egiro_landing_0"), which the first commit's app mapper does not list; every
 * other layout is left to the others.
 */
public class EgiroDataBinderMapper extends DataBinderMapper {

    private static final String TAG_FRAGMENT_EGIRO_LANDING = "layout/fragment_egiro_landing_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id gets null without the tag being read.
        if (layoutId != R.layout.fragment_egiro_landing) {
            return null;
        }
        // The tag must equal the constant exactly. A root inflated without it, whose getTag() is
        // null, fails with "Received: null".
        if (!TAG_FRAGMENT_EGIRO_LANDING.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for fragment_egiro_landing is invalid. Received: " + view.getTag());
        }
        return new FragmentEgiroLandingBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The reverse lookup, where 0 stands for no layout: "layout/fragment_egiro_landing_0"
        // gives R.layout.fragment_egiro_landing, and any other string gives 0.
        return TAG_FRAGMENT_EGIRO_LANDING.equals(tag) ? R.layout.fragment_egiro_landing : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
