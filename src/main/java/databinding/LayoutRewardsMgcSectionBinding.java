/*
 * Binds the green credits section of the rewards screen. bind takes the section's root and fetches
 * its children through FragmentRewardsBinding.require. It binds the header through a nested
 * LayoutRewardsSeeAllBinding, so the section title and see-all link come as their own typed pair.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.HorizontalRecyclerView;

/** The views of layout_rewards_mgc_section: the My Green Credits section of the rewards screen. */
public final class LayoutRewardsMgcSectionBinding implements ViewBinding {
  /**
   * Kept as the View passed to bind, with no cast, so the section's root may be any view type.
   */
  private final View rootView;

  public final View contentLayout;

  public final LayoutRewardsSeeAllBinding headerContainer;

  public final TextView textViewDescription;

  public final TextView textViewEmptySubtitle;

  public final HorizontalRecyclerView recyclerViewMgc;

  private LayoutRewardsMgcSectionBinding(View rootView, View contentLayout,
      LayoutRewardsSeeAllBinding headerContainer, TextView textViewDescription,
      TextView textViewEmptySubtitle, HorizontalRecyclerView recyclerViewMgc) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerContainer = headerContainer;
    this.textViewDescription = textViewDescription;
    this.textViewEmptySubtitle = textViewEmptySubtitle;
    this.recyclerViewMgc = recyclerViewMgc;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutRewardsMgcSectionBinding bind(View rootView) {
    // Java evaluates arguments left to right, so the content layout and header container are
    // fetched, and the header is bound, before the description, empty subtitle and recycler are
    // looked up. The header's own children are searched only within the view at
    // R.id.headerContainer.
    return new LayoutRewardsMgcSectionBinding(rootView,
        FragmentRewardsBinding.require(rootView, R.id.contentLayout),
        LayoutRewardsSeeAllBinding.bind(FragmentRewardsBinding.require(rootView, R.id.headerContainer)),
        FragmentRewardsBinding.require(rootView, R.id.textViewDescription),
        FragmentRewardsBinding.require(rootView, R.id.textViewEmptySubtitle),
        FragmentRewardsBinding.require(rootView, R.id.recyclerViewMgc));
  }
}
