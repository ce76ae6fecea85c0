/*
 * Holds the views of a scrolling premise picker: two lists, my utilities and shared utilities,
 * each with a divider, plus four texts and an icon. The views are found elsewhere and passed to
 * the public constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of fragment_select_utilities_pay_tab (the pay tab's premise picker).
 */
public final class SelectUtilitiesPayTabBinding implements ViewBinding {

    /**
     * The scroll view root that getRoot returns, typed as NestedScrollView so callers need no
     * cast.
     */
    private final NestedScrollView rootView;

    public final View dividerSharedUtilities;

    public final View dividerUtilities;

    public final ImageView imageViewIcon;

    public final RecyclerView recyclerViewMyUtilities;

    public final RecyclerView recyclerViewSharedUtilities;

    public final SpTextView textViewOtherPremises;

    public final SpTextView textViewOthers;

    public final SpTextView textViewShared;

    public final SpTextView textViewUtilities;

    /**
     * Only stores the ten views. The two RecyclerViews get no adapter or layout manager here, so
     * callers set them up before showing data.
     */
    public SelectUtilitiesPayTabBinding(NestedScrollView rootView, View dividerSharedUtilities,
        View dividerUtilities, ImageView imageViewIcon, RecyclerView recyclerViewMyUtilities,
        RecyclerView recyclerViewSharedUtilities, SpTextView textViewOtherPremises,
        SpTextView textViewOthers, SpTextView textViewShared, SpTextView textViewUtilities) {
        this.rootView = rootView;
        this.dividerSharedUtilities = dividerSharedUtilities;
        this.dividerUtilities = dividerUtilities;
        this.imageViewIcon = imageViewIcon;
        this.recyclerViewMyUtilities = recyclerViewMyUtilities;
        this.recyclerViewSharedUtilities = recyclerViewSharedUtilities;
        this.textViewOtherPremises = textViewOtherPremises;
        this.textViewOthers = textViewOthers;
        this.textViewShared = textViewShared;
        this.textViewUtilities = textViewUtilities;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
