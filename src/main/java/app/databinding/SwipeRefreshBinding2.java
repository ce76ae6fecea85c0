/*
 * Plain view binding for a layout whose root is a SwipeRefreshLayout containing a RecyclerView; it
 * only stores the views passed in and returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeRefreshBinding2 implements ViewBinding {
    public final SwipeRefreshLayout root;

    public final RecyclerView recyclerView;

    /**
     * Kept as a separate field from root, although both are SwipeRefreshLayout references supplied
     * by the caller.
     */
    public final SwipeRefreshLayout swipeRefresh;

    public SwipeRefreshBinding2(SwipeRefreshLayout root, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
