package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * The image argument is dropped; only the root layout and the list are reachable through this
     * binding.
     */
    public LinearRecyclerBinding(LinearLayout rootView, ImageView image, RecyclerView recycler) {
        this.rootView = rootView;
        this.recyclerView = recycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
