/*
 * Holds a section's ConstraintLayout root, the binding of its included header and a horizontal
 * list. All three are stored from the constructor's arguments, without lookup or check.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.HorizontalRecyclerView;

/**
 * The views of item_green_challenge_section: the section's header and the row of its challenges.
 */
public final class GreenChallengeSectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Binding of an included layout; its views are reached through that binding's own fields.
   */
  public final ChallengeSeeAllBinding challengeSeeAll;

  public final HorizontalRecyclerView recyclerViewChallenges;

  public GreenChallengeSectionBinding(ConstraintLayout rootView, ChallengeSeeAllBinding challengeSeeAll,
      HorizontalRecyclerView recyclerViewChallenges) {
    this.rootView = rootView;
    this.challengeSeeAll = challengeSeeAll;
    this.recyclerViewChallenges = recyclerViewChallenges;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
