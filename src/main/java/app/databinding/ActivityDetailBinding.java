package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

import sg.com.brilalor.spservices.widget.QuestDetailHeader;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of fragment_activity_details that ActivityDetailFragment looks up: the quest header, the
 * description and terms under it, and the call-to-action button.
 */
public final class ActivityDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final QuestDetailHeader activityHeader;

  public final SpButton buttonCta;

  public final NestedScrollView scrollViewDetails;

  public final SpTextView textCo2Result;

  public final SpTextView textViewDescription;

  public final SpTextView textViewDisclaimer;

  public final View viewDivider3;

  /** The quest's reset frequency (RecChallengeActivityFragment); found in the root, the fragment's inflater passes the rest. */
  public final SpTextView textFrequency;

  public ActivityDetailBinding(ConstraintLayout rootView, QuestDetailHeader activityHeader, SpButton buttonCta,
      NestedScrollView scrollViewDetails, SpTextView textCo2Result, SpTextView textViewDescription,
      SpTextView textViewDisclaimer, View viewDivider3) {
    this.rootView = rootView;
    this.activityHeader = activityHeader;
    this.buttonCta = buttonCta;
    this.scrollViewDetails = scrollViewDetails;
    this.textCo2Result = textCo2Result;
    this.textViewDescription = textViewDescription;
    this.textViewDisclaimer = textViewDisclaimer;
    this.viewDivider3 = viewDivider3;
    this.textFrequency = rootView.findViewById(R.id.textFrequency);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
