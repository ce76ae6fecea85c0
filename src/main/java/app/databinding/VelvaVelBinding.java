/*
 * Abstract data binding for a list screen that holds its RecyclerView, SwipeRefreshLayout and
 * empty-state text, plus a viewModel field that triggers no rebind when assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sg.com.brilalor.spservices.viewmodel.velvavel.VelvaVelViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class VelvaVelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SpTextView emptyText;

  public VelvaVelViewModel viewModel;

  /**
   * Forwards the first three arguments to ViewDataBinding and stores the three views as given.
   */
  public VelvaVelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, SwipeRefreshLayout refreshLayout, SpTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }
}
