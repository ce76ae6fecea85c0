/*
 * View binding for a nested-scroll screen: a header, an empty-state block, a title and subtitle,
 * two recycler lists and two button bindings inside a linear container. It only holds references;
 * callers fill the views through the fields, and getRoot returns the outer scroll view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class ScrollableLayoutBinding implements ViewBinding {
    public final LinearLayout container;
    public final ClaimableHeaderBinding emptyState;
    public final TypedViewBinding header;
    public final ShapeLayoutBinding primaryButtonView;
    public final RecyclerView recyclerView;
    public final NestedScrollView root;
    public final ShapeLayoutBinding secondaryButtonView;
    public final RecyclerView secondaryRecyclerView;
    public final NestedScrollView scrollView;
    public final SpTextView subtitleView;
    public final SpTextView titleView;

    public ScrollableLayoutBinding(NestedScrollView nestedScrollView, TypedViewBinding typedViewBinding, ClaimableHeaderBinding claimableHeaderBinding, LinearLayout linearLayout, NestedScrollView nestedScrollView2, RecyclerView recyclerView, RecyclerView recyclerView2, SpTextView spTextView, SpTextView spTextView2, ShapeLayoutBinding buttonView, ShapeLayoutBinding shapeLayoutBinding, ShapeLayoutBinding shapeLayoutBinding2) {
        // root and scrollView come from two separate NestedScrollView arguments, the first and the
        // fifth, so they can be different views.
        this.root = nestedScrollView;
        this.header = typedViewBinding;
        this.emptyState = claimableHeaderBinding;
        this.container = linearLayout;
        this.scrollView = nestedScrollView2;
        this.recyclerView = recyclerView;
        this.secondaryRecyclerView = recyclerView2;
        this.titleView = spTextView;
        this.subtitleView = spTextView2;
        // The primary and secondary button bindings are the eleventh and twelfth arguments;
        // argument order differs from field order, so match by position when constructing.
        this.primaryButtonView = shapeLayoutBinding;
        this.secondaryButtonView = shapeLayoutBinding2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }
}
