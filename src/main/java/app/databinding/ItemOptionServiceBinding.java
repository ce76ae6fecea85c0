/*
 * Wraps an already inflated product row and looks up its radio button, name, description and
 * overlay by ID.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/item_option_service (ProductAdapter): one product row.
 */
public final class ItemOptionServiceBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final FrameLayout clRoot;

    public final RadioButton radSelect;

    public final TextView tvServiceName;

    public final TextView tvDesc;

    public final View viewOverlay;

    private ItemOptionServiceBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // clRoot is the same FrameLayout as rootView, not a separate child.
        this.clRoot = rootView;
        // There is no null check on these lookups, so an ID absent from the layout leaves its
        // field null instead of failing at bind time.
        this.radSelect = rootView.findViewById(R.id.radSelect);
        this.tvServiceName = rootView.findViewById(R.id.tvServiceName);
        this.tvDesc = rootView.findViewById(R.id.tvDesc);
        this.viewOverlay = rootView.findViewById(R.id.viewOverlay);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemOptionServiceBinding bind(View view) {
        return new ItemOptionServiceBinding((FrameLayout) view);
    }
}
