/*
 * Binds the pull-to-refresh rewards layout. bind looks up each required child by id through
 * require, wraps three included sections in their own bindings, and passes everything to the
 * private constructor; inflate builds the view tree and then calls bind. A missing view stops
 * binding with a NullPointerException that names that view's resource, so the views bind looks up
 * are never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.HorizontalRecyclerView;

/**
 * The views of fragment_rewards (GreenUP rewards tab): vouchers, instant rewards and the My Green
 * Credits section.
 */
public final class FragmentRewardsBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final NestedScrollView scrollView;

  public final LayoutRewardsSeeAllBinding voucherSeeAll;

  public final TextView textViewVoucherCount;

  public final View buttonVouchers;

  public final View layoutInstantRewards;

  public final LayoutRewardsSeeAllBinding instantRewardsSeeAll;

  public final HorizontalRecyclerView recyclerViewInstantRewards;

  public final LayoutRewardsMgcSectionBinding mgcRewardSection;

  private FragmentRewardsBinding(SwipeRefreshLayout rootView, NestedScrollView scrollView,
      LayoutRewardsSeeAllBinding voucherSeeAll, TextView textViewVoucherCount, View buttonVouchers,
      View layoutInstantRewards, LayoutRewardsSeeAllBinding instantRewardsSeeAll,
      HorizontalRecyclerView recyclerViewInstantRewards,
      LayoutRewardsMgcSectionBinding mgcRewardSection) {
    this.rootView = rootView;
    // The root doubles as the refresh layout, so swipeRefreshLayout and getRoot() return the same
    // object.
    this.swipeRefreshLayout = rootView;
    this.scrollView = scrollView;
    this.voucherSeeAll = voucherSeeAll;
    this.textViewVoucherCount = textViewVoucherCount;
    this.buttonVouchers = buttonVouchers;
    this.layoutInstantRewards = layoutInstantRewards;
    this.instantRewardsSeeAll = instantRewardsSeeAll;
    this.recyclerViewInstantRewards = recyclerViewInstantRewards;
    this.mgcRewardSection = mgcRewardSection;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentRewardsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRewardsBinding bind(View rootView) {
    // Arguments are evaluated left to right, so a root that is not a SwipeRefreshLayout fails this
    // cast with ClassCastException before any lookup runs. When several ids are absent, the
    // exception names the first one in this list, for example scrollView before
    // textViewVoucherCount.
    return new FragmentRewardsBinding((SwipeRefreshLayout) rootView,
        require(rootView, R.id.scrollView),
        LayoutRewardsSeeAllBinding.bind(require(rootView, R.id.voucherSeeAll)),
        require(rootView, R.id.textViewVoucherCount),
        require(rootView, R.id.buttonVouchers),
        require(rootView, R.id.layoutInstantRewards),
        LayoutRewardsSeeAllBinding.bind(require(rootView, R.id.instantRewardsSeeAll)),
        require(rootView, R.id.recyclerViewInstantRewards),
        LayoutRewardsMgcSectionBinding.bind(require(rootView, R.id.mgcRewardSection)));
  }

  /**
   * T is inferred from where the result is used, so a view found under the id but of another class
   * fails with ClassCastException at the caller, not here. Only an absent id reaches the check
   * below, and its message carries the id's full resource name, such as package:id/scrollView.
   */
  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
