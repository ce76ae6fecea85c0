/*
 * Abstract data binding for a screen that holds a swipe-to-refresh container, a tab strip and a
 * list, with a slot for a MoreGreenChallengeViewModelV2. The constructor keeps the three views a
 * subclass passes in. The base ViewDataBinding gets the component, the root view and the count of
 * observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import sg.com.brilalor.spservices.viewmodel.MoreGreenChallengeViewModelV2;

public abstract class FragmentMoreGreenChallengeV2Binding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final TabLayout tabLayout;

  public MoreGreenChallengeViewModelV2 viewModel;

  public FragmentMoreGreenChallengeV2Binding(Object bindingComponent, View view, int localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout) {
    super(bindingComponent, view, localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
  }
}
