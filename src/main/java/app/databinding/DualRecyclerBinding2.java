/*
 * View binding whose root view is itself a RecyclerView; it also keeps a second RecyclerView
 * reference, firstRecycler, and getRoot returns the root list for attaching to a parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding2 implements ViewBinding {

    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView firstRecycler;

    public DualRecyclerBinding2(@NonNull RecyclerView rootView,
                                  @NonNull RecyclerView firstRecycler) {
        this.rootView = rootView;
        this.firstRecycler = firstRecycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
