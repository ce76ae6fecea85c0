/*
 * Abstract data-binding holder for a list screen with a RecyclerView, a SwipeRefreshLayout and a
 * text view, plus a VelvaVelViewModel slot; a subclass passes in the inflated views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sg.com.brilalor.spservices.viewmodel.velvavel.VelvaVelViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class FragmentVelvavelVideoBinding extends ViewDataBinding {
    /**
     * Not set by the constructor, so it is null until a subclass or caller assigns it.
     */
    public VelvaVelViewModel viewModel;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final SpTextView emptyText;

    public FragmentVelvavelVideoBinding(Object component, View root, int localFieldCount,
                                RecyclerView recyclerView1, SwipeRefreshLayout refreshLayout,
                                SpTextView emptyText1) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView1;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText1;
    }

}
