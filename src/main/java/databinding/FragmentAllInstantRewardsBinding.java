/*
 * Wraps a layout whose root is itself a RecyclerView, so the binding holds that one view under two
 * names. There is no bind method; inflate casts the root and builds the binding directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * The views of fragment_all_instant_rewards: the grid of instant rewards.
 */
public final class FragmentAllInstantRewardsBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView recyclerView;

  private FragmentAllInstantRewardsBinding(RecyclerView rootView) {
    this.rootView = rootView;
    // recyclerView and rootView are the same object, since the layout's root is the list.
    this.recyclerView = rootView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentAllInstantRewardsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_instant_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // No child lookups are needed; the cast fails if the root is not a RecyclerView.
    return new FragmentAllInstantRewardsBinding((RecyclerView) root);
  }
}
