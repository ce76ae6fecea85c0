/*
 * Keeps the views of one seasonal section row: its title, subtitle and progress texts, the
 * learn-more and lightning icons and a horizontal list. All are handed in already found and stored
 * unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.HorizontalRecyclerView;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of item_seasonal_section: a theme's title, subtitle and progress, its learn-more
 * icon and the row of its quests.
 */
public final class SeasonalSectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView imageViewLearnMore;

  public final ImageView imageViewLightning;

  public final HorizontalRecyclerView recyclerViewSeasonal;

  public final SpTextView textViewSeasonalProgress;

  public final SpTextView textViewSeasonalSubTitle;

  public final SpTextView textViewSeasonalTitle;

  /**
   * Stores each argument in the field of the same name without checks. Parameter order follows
   * field order, so views of one type must not be swapped.
   */
  public SeasonalSectionBinding(ConstraintLayout rootView, ImageView imageViewLearnMore,
      ImageView imageViewLightning, HorizontalRecyclerView recyclerViewSeasonal,
      SpTextView textViewSeasonalProgress, SpTextView textViewSeasonalSubTitle,
      SpTextView textViewSeasonalTitle) {
    this.rootView = rootView;
    this.imageViewLearnMore = imageViewLearnMore;
    this.imageViewLightning = imageViewLightning;
    this.recyclerViewSeasonal = recyclerViewSeasonal;
    this.textViewSeasonalProgress = textViewSeasonalProgress;
    this.textViewSeasonalSubTitle = textViewSeasonalSubTitle;
    this.textViewSeasonalTitle = textViewSeasonalTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
