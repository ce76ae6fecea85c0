package app.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The header of the green challenges section (challengeSeeAll in item_green_challenge_section):
 * its title, the progress line and the see-all icon.
 */
public final class ChallengeSeeAllBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageViewLearnMore;

  public final SpTextView textViewChallengeProgress;

  public final SpTextView textViewTitle;

  public ChallengeSeeAllBinding(ConstraintLayout rootView, ImageView imageViewLearnMore,
      SpTextView textViewChallengeProgress, SpTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewLearnMore = imageViewLearnMore;
    this.textViewChallengeProgress = textViewChallengeProgress;
    this.textViewTitle = textViewTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
