/*
 * View binding for a ConstraintLayout root that contains an included layout, exposed as its own
 * ItemStateBinding, and a RecyclerView. Callers reach the included views through content and the
 * list through recycler, and getRoot hands back the root for attaching to a parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ContentWithRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ItemStateBinding content;

    @NonNull
    public final RecyclerView recycler;

    public ContentWithRecyclerBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ItemStateBinding content,
                                          @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.content = content;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
