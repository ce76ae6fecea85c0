package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Both fields are RecyclerView; getRoot() returns the one passed as rootView.
 */
public final class DualRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView rootView;

    public final RecyclerView recycler;

    public DualRecyclerBinding(RecyclerView rootView, RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
