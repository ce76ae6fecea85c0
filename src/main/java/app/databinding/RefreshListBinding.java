/*
 * Abstract data binding base that keeps a list and the swipe-refresh layout wrapping it as public
 * fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base binding of a swipe-to-refresh list (layout/fragment_ev_usage): the list and the refresh
 * layout around it.
 */
public abstract class RefreshListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding before storing
     * the two views.
     */
    protected RefreshListBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
