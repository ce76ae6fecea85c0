/*
 * Holds the meter reading list screen's views: an inner FrameLayout, a nested binding for the
 * placeholder, the header view and the meter list. It has no bind or inflate; the caller builds
 * the nested LayoutPlaceholderBinding and passes it in with the views. getRoot returns the outer
 * FrameLayout.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.MeterReadingHeaderView;

/**
 * View binding of layout/fragment_meter_reading_v2: the empty-state placeholder, the submission
 * period header and the list of the premise's meters.
 */
public final class FragmentMeterReadingV2Binding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Distinct from rootView although both are FrameLayouts; getRoot returns rootView, not this.
     */
    public final FrameLayout frameLayout;

    public final LayoutPlaceholderBinding layoutPlaceholder;

    public final MeterReadingHeaderView meterReadingHeaderView;

    public final RecyclerView recyclerViewMeters;

    public FragmentMeterReadingV2Binding(FrameLayout rootView, FrameLayout frameLayout,
        LayoutPlaceholderBinding layoutPlaceholder, MeterReadingHeaderView meterReadingHeaderView,
        RecyclerView recyclerViewMeters) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.layoutPlaceholder = layoutPlaceholder;
        this.meterReadingHeaderView = meterReadingHeaderView;
        this.recyclerViewMeters = recyclerViewMeters;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
