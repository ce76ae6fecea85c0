/*
 * Binds a section header's title and see-all link. bind fetches both from the given root through
 * FragmentRewardsBinding.require, and the green credits section binding calls it on its header
 * container.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/** The views of layout_rewards_see_all: a section title and its "see all" link. */
public final class LayoutRewardsSeeAllBinding implements ViewBinding {
  private final View rootView;

  public final TextView textViewTitle;

  public final TextView textViewSeeAll;

  private LayoutRewardsSeeAllBinding(View rootView, TextView textViewTitle, TextView textViewSeeAll) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.textViewSeeAll = textViewSeeAll;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Both ids are searched under the root passed in. When this is bound on a header container, the
   * lookups therefore stay inside that container.
   */
  public static LayoutRewardsSeeAllBinding bind(View rootView) {
    return new LayoutRewardsSeeAllBinding(rootView,
        FragmentRewardsBinding.require(rootView, R.id.textViewTitle),
        FragmentRewardsBinding.require(rootView, R.id.textViewSeeAll));
  }
}
